/*
 * Shows a time-up popup: show pauses the fight, adds the non-looping mcTimeUp clip and listens for
 * a touch. Either a tap or the clip's end handler calls hide, which removes the clip and then
 * opens FinalBlowWnd.
 */
package com.velnenor.zsxxl.ui;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.MovieClip;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.Event;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.badlogic.gdx.utils.Align;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.ui.pay.FinalBlowWnd;

/**
 * 时间到 界面
 */

public class TimeUpWnd extends UISprite {
	private MovieClip _mBg;
	private static TimeUpWnd _mInstance;

	public static TimeUpWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new TimeUpWnd();
		}
		return _mInstance;
	}

	public TimeUpWnd() {
		super(UIManager.getInstance().getCapLay(), "", UIShowType.SCALE,
				UILayFixType.Custom, true);
	}

	private void init() {
		 _mBg = MovieClipManager.getInstance().getMovieClip("mcTimeUp", false,
				timeUpHandle);
		 _mBg.setIsAutoClean(true);
		 addActor(_mBg);
	}

	/**
	 * The null check covers the end-handler path, which clears _mBg first. On that path delMc is
	 * not reached.
	 */
	private void removeAll() {
		if (_mBg != null) {
			_mBg.remove();
			delMc(_mBg);
			_mBg = null;
		}
	}

	private void addEvent() {
		addEventListener("touchUp", this.onTouchUp);
	}

	private void removeEvent() {
		removeEventListener("touchUp", this.onTouchUp);
	}

	public void show() {
		super.show();
		FightManager.getInstance().pause();
		init();
		addEvent();
		setPosition(270 - getWidth() / 2, 480 - getHeight() / 2);
		setOrigin(Align.center);
	}

	/**
	 * FinalBlowWnd opens whichever path closed the popup, tap or clip end.
	 */
	public void hide() {
		super.hide();
		removeEvent();
		removeAll();
		FinalBlowWnd.getInsance().show();
	}

	private IEventCallBack<Event> onTouchUp = new IEventCallBack<Event>() {
		@Override
		public void onEventCallBack(Event e) {
			hide();
		}
	};

	/**
	 * Runs when mcTimeUp finishes. It detaches the clip and nulls _mBg before hiding, so removeAll
	 * then skips it.
	 */
	private IEventCallBack<Event> timeUpHandle = new IEventCallBack<Event>() {
		@Override
		public void onEventCallBack(Event e) {
			if(_mBg != null){
				_mBg.remove();
				_mBg = null;
			}
			hide();
		}
	};
}
