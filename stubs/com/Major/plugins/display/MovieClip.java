// Stand-in for the maker's UI framework (com.Major.plugins): a movie clip actor.
package com.Major.plugins.display;

import com.Major.plugins.eventHandle.Event;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A run of frames (1-based) at 24 frames a second, advanced by MovieClipManager.update. Playing
 * once, it stops at the end of its range; reaching the clip's last frame that way it sends its
 * callback Event("MC_PlayingEvent", "playEnd"), and with auto-clean it is then removed and pooled.
 */
public class MovieClip extends Actor {
	static final float FRAME_MS = 1000f / 24f;
	private String _mName;
	private int _mTotal;
	private int _mFrom, _mFrame, _mTo;
	private boolean _mLoop, _mPlaying, _mAutoClean;
	private float _mAcc;
	private IEventCallBack<Event> _mCallBack;

	/** Sets the clip up as a fresh one of the given data; package use by MovieClipManager. */
	void init(String name, int[] data, IEventCallBack<Event> cb) {
		TouchListeners.reset(this);
		_mName = name;
		_mTotal = Math.max(data[0], 1);
		for (int i = 1; i <= _mTotal; i++) {
			ResourceManager.getInstance().registerSize(MovieClipManager.framePath(name, i), data[1], data[2]);
		}
		setSize(data[1], data[2]);
		_mCallBack = cb;
		_mAutoClean = false;
	}

	public void setIsAutoClean(boolean autoClean) {
		_mAutoClean = autoClean;
	}

	public int getTotalFrame() {
		return _mTotal;
	}

	/** Plays frames from..to once (clamped to the clip). */
	public void goToAndPlay(int from, int to) {
		goToAndPlay(from, to, false);
	}

	/** Plays frames from..to (clamped to the clip), repeating them when loop is true. */
	public void goToAndPlay(int from, int to, boolean loop) {
		_mFrom = _mFrame = Math.min(Math.max(from, 1), _mTotal);
		_mTo = Math.min(Math.max(to, _mFrame), _mTotal);
		_mLoop = loop;
		_mAcc = 0;
		_mPlaying = true;
		MovieClipManager.getInstance().play(this);
	}

	/** Advances by ms; returns false once the clip has stopped. */
	boolean step(int ms) {
		if (!_mPlaying) {
			return false;
		}
		_mAcc += ms;
		while (_mAcc >= FRAME_MS && _mPlaying) {
			_mAcc -= FRAME_MS;
			if (_mFrame < _mTo) {
				_mFrame++;
			} else if (_mLoop) {
				_mFrame = _mFrom;
			} else {
				_mPlaying = false;
			}
		}
		if (!_mPlaying && _mFrame == _mTotal) {
			end();
		}
		return _mPlaying;
	}

	private void end() {
		if (_mCallBack != null) {
			_mCallBack.onEventCallBack(new Event("MC_PlayingEvent", "playEnd"));
		}
		if (_mAutoClean) {
			MovieClipManager.getInstance().recycle(this);
		}
	}

	void stop() {
		_mPlaying = false;
	}

	public void addEventListener(String type, IEventCallBack<? extends Event> cb) {
		TouchListeners.add(this, type, cb);
	}

	public void removeEventListener(String type, IEventCallBack<? extends Event> cb) {
		TouchListeners.remove(this, type, cb);
	}

	/** A clip takes touches only while it has listeners; otherwise they reach what lies under it. */
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		return touchable && !TouchListeners.has(this) ? null : super.hit(x, y, touchable);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(ResourceManager.getInstance().getTextureRegion(MovieClipManager.framePath(_mName, _mFrame)), getX(), getY(),
				getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}
}
