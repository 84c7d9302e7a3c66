// Stand-in for the maker's UI framework (com.Major.plugins): the font of text fields.
package com.Major.plugins.display;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/** One bitmap font from the given files, or libGDX's own font (scaled to the size) where they are absent. */
public class TextFieldMag {
	private static TextFieldMag _mInstance;
	private BitmapFont _mFont;

	public static TextFieldMag getInstance() {
		if (_mInstance == null) {
			_mInstance = new TextFieldMag();
		}
		return _mInstance;
	}

	/** Call on the render thread; gap is not used by the stand-in. */
	public void init(String fnt, String png, int size, int gap) {
		FileHandle f = Gdx.files.internal(fnt), p = Gdx.files.internal(png);
		if (f.exists() && p.exists()) {
			_mFont = new BitmapFont(f, p, false);
		} else {
			_mFont = new BitmapFont();
			_mFont.getData().setScale(size / 15f);
		}
	}

	/** The font set by init, or null before it. */
	public BitmapFont getFont() {
		return _mFont;
	}
}
