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

	public Sound getSoundFromAssets(String path) {
		return get(path, Sound.class);
	}

	public Music getMusicFromAssets(String path) {
		return get(path, Music.class);
	}

	/** The cached sound or music of path, loaded on first use; silent where it can't be had. */
	private synchronized <T> T get(String path, Class<T> kind) {
		Object o = _mCache.get(path);
		if (o == null) {
			FileHandle f = Gdx.files.internal(path);
			try {
				if (f.exists() && Gdx.audio != null)
					o = kind == Sound.class ? Gdx.audio.newSound(f) : Gdx.audio.newMusic(f);
			} catch (GdxRuntimeException e) {
				Fun.echoMsg("audio failed: " + path);
			}
			_mCache.put(path, o = o != null ? o : silent(kind));
		}
		return kind.cast(o);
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
