// Stand-in for the maker's UI framework (com.Major.plugins): hands each gesture to registered listeners.
package com.Major.plugins.UI;

import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/** Passes every gesture to each registered listener; a gesture counts as handled if any listener handles it. */
public class GestureMultiplexer implements GestureListener {
	private static GestureMultiplexer _mInstance;
	private final Array<GestureListener> _mList = new Array<GestureListener>();

	public static GestureMultiplexer getInstance() {
		if (_mInstance == null) {
			_mInstance = new GestureMultiplexer();
		}
		return _mInstance;
	}

	public void addListener(GestureListener l) {
		if (!_mList.contains(l, true)) {
			_mList.add(l);
		}
	}

	public void removeListener(GestureListener l) {
		_mList.removeValue(l, true);
	}

	private GestureListener[] list() {
		return _mList.toArray(GestureListener.class);
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		boolean r = false;
		for (GestureListener l : list()) r |= l.touchDown(x, y, pointer, button);
		return r;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		boolean r = false;
		for (GestureListener l : list()) r |= l.tap(x, y, count, button);
		return r;
	}

	@Override
	public boolean longPress(float x, float y) {
		boolean r = false;
		for (GestureListener l : list()) r |= l.longPress(x, y);
		return r;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		boolean r = false;
		for (GestureListener l : list()) r |= l.fling(velocityX, velocityY, button);
		return r;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		boolean r = false;
		for (GestureListener l : list()) r |= l.pan(x, y, deltaX, deltaY);
		return r;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		boolean r = false;
		for (GestureListener l : list()) r |= l.panStop(x, y, pointer, button);
		return r;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		boolean r = false;
		for (GestureListener l : list()) r |= l.zoom(initialDistance, distance);
		return r;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		boolean r = false;
		for (GestureListener l : list()) r |= l.pinch(initialPointer1, initialPointer2, pointer1, pointer2);
		return r;
	}

	@Override
	public void pinchStop() {
		for (GestureListener l : list()) l.pinchStop();
	}
}
