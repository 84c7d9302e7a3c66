// Stand-in for the maker's UI framework (com.Major.plugins): an image actor.
package com.Major.plugins.display;

import com.Major.plugins.eventHandle.Event;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.pool.ObjPool;
import com.Major.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** Draws one image at its size, tinted by its colour; a mask limits the drawn part. */
public class Sprite_m extends Actor {
	private TextureRegion _mRegion;
	private final TextureRegion _mPart = new TextureRegion();
	private int[] _mMask;

	/** A fresh or pooled sprite without image. */
	public static Sprite_m getSprite_m() {
		Sprite_m s = ObjPool.getInstance().getObj(Sprite_m.class);
		if (s == null) {
			return new Sprite_m();
		}
		s.reset();
		return s;
	}

	public static Sprite_m getSprite_m(String texPath) {
		Sprite_m s = getSprite_m();
		s.setTexture(texPath);
		return s;
	}

	private void reset() {
		TouchListeners.reset(this);
		setTexture(null);
		_mMask = null;
		setTouchable(Touchable.enabled);
	}

	/** Shows the image at path and takes its size; null shows nothing and has size 0. */
	public void setTexture(String path) {
		_mRegion = path == null ? null : ResourceManager.getInstance().getTextureRegion(path);
		setSize(_mRegion == null ? 0 : _mRegion.getRegionWidth(), _mRegion == null ? 0 : _mRegion.getRegionHeight());
	}

	/** Draws only the part of the image in the rectangle (x, y, w, h), local coordinates, y up. */
	public void setMask(int x, int y, int w, int h) {
		_mMask = new int[] { x, y, w, h };
	}

	public void addEventListener(String type, IEventCallBack<? extends Event> cb) {
		TouchListeners.add(this, type, cb);
	}

	public void removeEventListener(String type, IEventCallBack<? extends Event> cb) {
		TouchListeners.remove(this, type, cb);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (_mRegion == null) {
			return;
		}
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		float w = getWidth(), h = getHeight();
		if (_mMask == null) {
			batch.draw(_mRegion, getX(), getY(), getOriginX(), getOriginY(), w, h, getScaleX(), getScaleY(), getRotation());
			return;
		}
		float x0 = Math.max(_mMask[0], 0), y0 = Math.max(_mMask[1], 0);
		float x1 = Math.min(_mMask[0] + _mMask[2], w), y1 = Math.min(_mMask[1] + _mMask[3], h);
		if (x1 <= x0 || y1 <= y0) {
			return;
		}
		float du = (_mRegion.getU2() - _mRegion.getU()) / w, dv = (_mRegion.getV2() - _mRegion.getV()) / h;
		_mPart.setTexture(_mRegion.getTexture());
		_mPart.setRegion(_mRegion.getU() + x0 * du, _mRegion.getV2() - y1 * dv, _mRegion.getU() + x1 * du,
				_mRegion.getV2() - y0 * dv);
		batch.draw(_mPart, getX() + x0, getY() + y0, getOriginX() - x0, getOriginY() - y0, x1 - x0, y1 - y0,
				getScaleX(), getScaleY(), getRotation());
	}
}
