// Stand-in for the maker's UI framework (com.Major.plugins): a strip of character images (numbers).
package com.Major.plugins.display;

import com.Major.plugins.pool.ObjPool;
import com.Major.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Contract of the display string: "<folder>/<prefix>#<chars>". The text after the last '#' is
 * drawn one image a character, left to right; character c is the image "<folder>/<prefix>c.png"
 * (e.g. "num/n2_#105" draws num/n2_1.png, num/n2_0.png, num/n2_5.png). An absent image is a
 * 20x28 placeholder unless a layout gave its path another size. Width is the sum of the images'
 * widths plus a gap between each two; height is the tallest image.
 */
public class SeriesSprite extends Actor {
	private final Array<TextureRegion> _mChars = new Array<TextureRegion>();
	private int _mGap;

	/** A fresh or pooled strip showing nothing. */
	public static SeriesSprite getObj() {
		SeriesSprite s = ObjPool.getInstance().getObj(SeriesSprite.class);
		if (s == null) {
			return new SeriesSprite();
		}
		s.clearActions();
		s.setPosition(0, 0);
		s.setScale(1);
		s.setColor(Color.WHITE);
		s.setVisible(true);
		s.setName(null);
		s.setDisplay("#", 0);
		return s;
	}

	public void setDisplay(String url) {
		setDisplay(url, 0);
	}

	public void setDisplay(String url, int gap) {
		int i = url.lastIndexOf('#');
		String base = i < 0 ? "" : url.substring(0, i);
		String chars = url.substring(i + 1);
		_mChars.clear();
		_mGap = gap;
		float w = 0, h = 0;
		for (int k = 0; k < chars.length(); k++) {
			String path = base + chars.charAt(k) + ".png";
			ResourceManager.getInstance().registerSize(path, 20, 28);
			TextureRegion r = ResourceManager.getInstance().getTextureRegion(path);
			_mChars.add(r);
			w += r.getRegionWidth() + (k > 0 ? gap : 0);
			h = Math.max(h, r.getRegionHeight());
		}
		setSize(Math.max(w, 0), h);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float off = 0;
		for (TextureRegion r : _mChars) {
			batch.draw(r, getX() + off, getY(), getOriginX() - off, getOriginY(), r.getRegionWidth(),
					r.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
			off += r.getRegionWidth() + _mGap;
		}
	}
}
