// Stand-in for the maker's UI framework (com.Major.plugins): makes movie clips and plays them.
package com.Major.plugins.display;

import java.util.ArrayList;
import java.util.HashMap;

import com.Major.plugins.eventHandle.Event;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.pool.ObjPool;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

/**
 * Clip data is the plain text file mMcImageBasePath + name: "frames width height"; frame i is
 * the image mMcImageBasePath + name + "_" + i + ".png". Without the file a clip is a blank
 * placeholder of 10 frames, 64x64.
 */
public class MovieClipManager {
	public static String mMcImageBasePath = "";
	private static MovieClipManager _mInstance;
	private final HashMap<String, int[]> _mData = new HashMap<String, int[]>();
	private final ArrayList<MovieClip> _mLive = new ArrayList<MovieClip>();

	public static synchronized MovieClipManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new MovieClipManager();
		}
		return _mInstance;
	}

	static String framePath(String name, int frame) {
		return mMcImageBasePath + name + "_" + frame + ".png";
	}

	/** Advances every playing clip by elapsed ms. */
	public void update(int elapsed) {
		for (MovieClip mc : new ArrayList<MovieClip>(_mLive)) {
			if (_mLive.contains(mc) && !mc.step(elapsed)) {
				_mLive.remove(mc);
			}
		}
	}

	/** Loads (once) and returns the clip's data: frames, width, height. */
	public synchronized int[] getMCXmlData(String name) {
		int[] d = _mData.get(name);
		if (d == null) {
			d = new int[] { 10, 64, 64 };
			FileHandle f = Gdx.files.internal(mMcImageBasePath + name);
			if (f.exists() && !f.isDirectory()) {
				String[] v = f.readString().trim().split("\\s+");
				for (int i = 0; i < 3 && i < v.length; i++) {
					d[i] = Integer.parseInt(v[i]);
				}
			}
			_mData.put(name, d);
		}
		return d;
	}

	/** A clip playing all its frames in a loop. */
	public MovieClip getMovieClip(String name) {
		return getMovieClip(name, true);
	}

	/** A clip playing all its frames, in a loop or once. */
	public MovieClip getMovieClip(String name, boolean loop) {
		return make(name, loop, null);
	}

	/** A clip playing all its frames (in a loop or once); cb gets the end of a once-play. */
	public MovieClip getMovieClip(String name, boolean loop, IEventCallBack<Event> cb) {
		return make(name, loop, cb);
	}

	private MovieClip make(String name, boolean loop, IEventCallBack<Event> cb) {
		MovieClip mc = ObjPool.getInstance().getObj(MovieClip.class);
		if (mc == null) {
			mc = new MovieClip();
		}
		mc.init(name, getMCXmlData(name), cb);
		mc.goToAndPlay(1, mc.getTotalFrame(), loop);
		return mc;
	}

	void play(MovieClip mc) {
		if (!_mLive.contains(mc)) {
			_mLive.add(mc);
		}
	}

	/** Stops the clip, takes it off its parent and pools it. */
	void recycle(MovieClip mc) {
		mc.stop();
		_mLive.remove(mc);
		ObjPool.getInstance().addPool(mc);
	}
}
