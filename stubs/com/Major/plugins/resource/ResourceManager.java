// Stand-in for the maker's UI framework (com.Major.plugins): textures and audio, cached by path.
package com.Major.plugins.resource;

import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Textures by path. An absent image is a grey placeholder with a darker 2px border, of the size
 * registered for its path (by the first layout naming it) or 64x64.
 */
public class ResourceManager {
	private static ResourceManager _mInstance;
	private static AudioManager _mAudio;
	private final HashMap<String, TextureRegion> _mRegions = new HashMap<String, TextureRegion>();
	private final HashMap<String, Texture> _mBlank = new HashMap<String, Texture>();
	private final HashMap<String, int[]> _mSizes = new HashMap<String, int[]>();

	public static synchronized ResourceManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new ResourceManager();
		}
		return _mInstance;
	}

	public static synchronized AudioManager getAudioM() {
		if (_mAudio == null) {
			_mAudio = new AudioManager();
		}
		return _mAudio;
	}

	/** Sets the placeholder size of an image path, unless it already has one. */
	public synchronized void registerSize(String path, int w, int h) {
		if (!_mSizes.containsKey(path) && w > 0 && h > 0) {
			_mSizes.put(path, new int[] { w, h });
		}
	}

	/** Call on the render thread. */
	public synchronized TextureRegion getTextureRegion(String path) {
		TextureRegion r = _mRegions.get(path);
		if (r == null) {
			FileHandle f = Gdx.files.internal(path);
			if (f.exists()) {
				r = new TextureRegion(new Texture(f));
			} else {
				int[] s = _mSizes.get(path);
				r = new TextureRegion(blank(s == null ? 64 : s[0], s == null ? 64 : s[1]));
			}
			_mRegions.put(path, r);
		}
		return r;
	}

	private Texture blank(int w, int h) {
		String key = w + "x" + h;
		Texture t = _mBlank.get(key);
		if (t == null) {
			Pixmap p = new Pixmap(w, h, Pixmap.Format.RGBA8888);
			p.setColor(0.45f, 0.45f, 0.45f, 1f);
			p.fill();
			p.setColor(0.6f, 0.6f, 0.6f, 1f);
			p.fillRectangle(2, 2, w - 4, h - 4);
			t = new Texture(p);
			p.dispose();
			_mBlank.put(key, t);
		}
		return t;
	}
}
