// Stand-in for the maker's UI framework (com.Major.plugins): the touch listeners of one actor.
package com.Major.plugins.display;

import java.util.ArrayList;

import com.Major.plugins.eventHandle.Event;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** "TouchDown" callbacks fire on touch down, "touchUp" ones on touch up (types match without case). */
final class TouchListeners extends InputListener {
	private final ArrayList<String> _mTypes = new ArrayList<String>();
	private final ArrayList<IEventCallBack<?>> _mCbs = new ArrayList<IEventCallBack<?>>();

	/** The actor's listener set, made and attached on first use when make is true. */
	static TouchListeners of(Actor a, boolean make) {
		for (EventListener l : a.getListeners()) {
			if (l instanceof TouchListeners) {
				return (TouchListeners) l;
			}
		}
		if (!make) {
			return null;
		}
		TouchListeners t = new TouchListeners();
		a.addListener(t);
		return t;
	}

	static void add(Actor a, String type, IEventCallBack<? extends Event> cb) {
		TouchListeners t = of(a, true);
		if (t.indexOf(type, cb) < 0) {
			t._mTypes.add(type);
			t._mCbs.add(cb);
		}
	}

	static void remove(Actor a, String type, IEventCallBack<? extends Event> cb) {
		TouchListeners t = of(a, false);
		int i = t == null ? -1 : t.indexOf(type, cb);
		if (i >= 0) {
			t._mTypes.remove(i);
			t._mCbs.remove(i);
		}
	}

	static boolean has(Actor a) {
		TouchListeners t = of(a, false);
		return t != null && !t._mCbs.isEmpty();
	}

	static void clear(Actor a) {
		TouchListeners t = of(a, false);
		if (t != null) {
			t._mTypes.clear();
			t._mCbs.clear();
		}
	}

	/** Makes a pooled actor fresh: no listeners, actions, transform, tint or name; shown. */
	static void reset(Actor a) {
		clear(a);
		a.clearActions();
		a.setPosition(0, 0);
		a.setOrigin(0, 0);
		a.setScale(1);
		a.setRotation(0);
		a.setColor(Color.WHITE);
		a.setVisible(true);
		a.setName(null);
	}

	private int indexOf(String type, IEventCallBack<?> cb) {
		for (int i = 0; i < _mCbs.size(); i++) {
			if (_mCbs.get(i) == cb && _mTypes.get(i).equalsIgnoreCase(type)) {
				return i;
			}
		}
		return -1;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void fire(String type, InputEvent e) {
		ArrayList<String> types = new ArrayList<String>(_mTypes);
		ArrayList<IEventCallBack<?>> cbs = new ArrayList<IEventCallBack<?>>(_mCbs);
		for (int i = 0; i < cbs.size(); i++) {
			if (types.get(i).equalsIgnoreCase(type) && _mCbs.contains(cbs.get(i))) {
				((IEventCallBack) cbs.get(i)).onEventCallBack(new TouchEvent(types.get(i), e.getTarget(), e.getListenerActor()));
			}
		}
	}

	@Override
	public boolean touchDown(InputEvent e, float x, float y, int pointer, int button) {
		boolean any = !_mCbs.isEmpty();
		fire("TouchDown", e);
		return any;
	}

	@Override
	public void touchUp(InputEvent e, float x, float y, int pointer, int button) {
		fire("touchUp", e);
	}
}
