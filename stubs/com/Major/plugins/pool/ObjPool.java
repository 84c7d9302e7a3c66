// Stand-in for the maker's UI framework (com.Major.plugins): a pool of reusable objects.
package com.Major.plugins.pool;

import java.util.ArrayList;
import java.util.HashMap;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Keeps a free list per class. An actor handed in is taken off its parent and its actions cleared. */
public class ObjPool {
	private static ObjPool _mInstance;
	private final HashMap<Class<?>, ArrayList<Object>> _mPools = new HashMap<Class<?>, ArrayList<Object>>();

	public static ObjPool getInstance() {
		if (_mInstance == null) {
			_mInstance = new ObjPool();
		}
		return _mInstance;
	}

	public void addPool(Object o) {
		if (o == null) {
			return;
		}
		if (o instanceof Actor) {
			((Actor) o).remove();
			((Actor) o).clearActions();
		}
		ArrayList<Object> list = _mPools.get(o.getClass());
		if (list == null) {
			list = new ArrayList<Object>();
			_mPools.put(o.getClass(), list);
		}
		for (Object p : list) {
			if (p == o) {
				return;
			}
		}
		list.add(o);
	}

	/** Takes a pooled object of exactly this class, or null when there is none. */
	public <T> T getObj(Class<T> c) {
		ArrayList<Object> list = _mPools.get(c);
		return list == null || list.isEmpty() ? null : c.cast(list.remove(list.size() - 1));
	}
}
