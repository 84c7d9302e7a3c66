// Stand-in for the maker's UI framework (com.Major.plugins): sounds and music, cached by path.
package com.Major.plugins.resource;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

import com.Major.plugins.utils.Fun;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

/** The same path gives the same instance; an absent or unplayable file gives a silent one. */
public class AudioManager {
	private final HashMap<String, Object> _mCache = new HashMap<String, Object>();

	AudioManager() {
	}

	public synchronized Sound getSoundFromAssets(String path) {
		Sound s = (Sound) _mCache.get(path);
		if (s == null) {
			FileHandle f = Gdx.files.internal(path);
			try {
				s = f.exists() && Gdx.audio != null ? Gdx.audio.newSound(f) : null;
			} catch (GdxRuntimeException e) {
				Fun.echoMsg("sound failed: " + path);
			}
			_mCache.put(path, s = s != null ? s : silent(Sound.class));
		}
		return s;
	}

	public synchronized Music getMusicFromAssets(String path) {
		Music m = (Music) _mCache.get(path);
		if (m == null) {
			FileHandle f = Gdx.files.internal(path);
			try {
				m = f.exists() && Gdx.audio != null ? Gdx.audio.newMusic(f) : null;
			} catch (GdxRuntimeException e) {
				Fun.echoMsg("music failed: " + path);
			}
			_mCache.put(path, m = m != null ? m : silent(Music.class));
		}
		return m;
	}

	/** A Sound or Music that does nothing: numbers 0, booleans false. */
	private static <T> T silent(Class<T> c) {
		return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] { c }, new InvocationHandler() {
			@Override
			public Object invoke(Object p, Method m, Object[] a) {
				Class<?> r = m.getReturnType();
				if (m.getName().equals("equals")) return p == a[0];
				if (m.getName().equals("hashCode")) return System.identityHashCode(p);
				if (m.getName().equals("toString")) return "silent " + c.getSimpleName();
				if (r == boolean.class) return false;
				if (r == long.class) return 0L;
				if (r == float.class) return 0f;
				if (r == int.class) return 0;
				return null;
			}
		}));
	}
}
