// Stand-in for the maker's UI framework (com.Major.plugins): frame time and named timers.
package com.Major.plugins.utils;

import java.util.ArrayList;

/**
 * update() runs once a frame on the render thread: it gives the ms since its previous call and
 * fires the timers that are due. Timers may be added or removed from inside a handle.
 */
public class TimerManager {
	private static TimerManager _mInstance;
	private final ArrayList<Timer> _mTimers = new ArrayList<Timer>();
	private long _mLast = -1;

	private static class Timer {
		String name;
		ITimerTaskHandle handle;
		int count;
		int delay;
		long due;
	}

	public static TimerManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new TimerManager();
		}
		return _mInstance;
	}

	/** Returns the ms since the previous call (0 on the first) and fires each due timer once. */
	public int update() {
		long now = System.nanoTime() / 1000000L;
		int elapsed = _mLast < 0 ? 0 : (int) (now - _mLast);
		_mLast = now;
		for (Timer t : new ArrayList<Timer>(_mTimers)) {
			if (t.count <= 0 || t.due > now) {
				continue;
			}
			t.count--;
			t.due += t.delay;
			if (t.count <= 0) {
				_mTimers.remove(t);
			}
			t.handle.onTimerHandle(new TaskData(t.name));
		}
		return elapsed;
	}

	/** Calls handle every delayMs, count times. An existing timer of the same name is kept. */
	public void addTimer(String name, ITimerTaskHandle handle, int count, int delayMs) {
		Timer t = new Timer();
		t.name = name;
		t.handle = handle;
		t.count = count;
		t.delay = Math.max(delayMs, 0);
		t.due = System.nanoTime() / 1000000L + t.delay;
		_mTimers.add(t);
	}

	/** Cancels every timer of that name. */
	public void removeTime(String name) {
		for (int i = _mTimers.size() - 1; i >= 0; i--) {
			Timer t = _mTimers.get(i);
			if (t.name.equals(name)) {
				t.count = 0;
				_mTimers.remove(i);
			}
		}
	}
}
