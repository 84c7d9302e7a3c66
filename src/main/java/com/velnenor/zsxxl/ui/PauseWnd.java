/*
 * Shows a pause popup over a fight. show opens only when FightManager.getCurrGameLeft() exceeds 2;
 * it then pauses the fight and builds the background, three buttons and an icon fresh each time.
 * hide returns those sprites to ObjPool and unregisters their listeners. A tap plays a
 * shrink-and-restore pulse and records the button. It then restarts the fight or switches back to
 * WorldState, closes FightGuide and ProductWnd if they are open, and hides the popup. The fight
 * resumes in hide only when the recorded button is the continue button.
 */
package com.velnenor.zsxxl.ui;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.Major.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.guide.FightGuide;
import com.velnenor.zsxxl.ui.pay.ProductWnd;

/**
 * 暂停界面
 */

public class PauseWnd extends UISprite {

	private static PauseWnd _mInstance;
	/**
	 * Static flag read by getIsShow and by the tap runnable. After the popup closes, pulses that
	 * are still running do nothing.
	 */
	private static boolean _mIsShow = false;
	private Sprite_m _mTili_1;
	private Sprite_m _mBtnContinueGame;
	private Sprite_m _mBtnRestStart;
	private Sprite_m _mBtnBackWorld;
	private Sprite_m _mBg;
	private Sprite_m _mBtnTapped;

	public static PauseWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new PauseWnd();
		}
		return _mInstance;
	}

	public PauseWnd() {
		super(UIManager.getInstance().getCapLay(), "", UIShowType.ALPHA,
				UILayFixType.Custom, true);
	}

	/**
	 * Each button is centred horizontally on the background's width; only their heights differ
	 * (330, 213, 95).
	 */
	private void init() {
		_mBg = Sprite_m.getSprite_m("wnd/zt_bg.png");
		addActor(_mBg);

		_mBtnContinueGame = Sprite_m.getSprite_m("wnd/zt_btn_jx.png");
		_mBtnContinueGame
				.setPosition((_mBg.getWidth() - _mBtnContinueGame.getWidth())
						/ 2, 330);
		addActor(_mBtnContinueGame);

		_mBtnRestStart = Sprite_m.getSprite_m("wnd/zt_btn_cx.png");
		_mBtnRestStart
				.setPosition((_mBg.getWidth() - _mBtnRestStart.getWidth()) / 2,
						213);
		addActor(_mBtnRestStart);

		_mBtnBackWorld = Sprite_m.getSprite_m("wnd/zt_btn_fh.png");
		_mBtnBackWorld.setPosition(
				(_mBg.getWidth() - _mBtnBackWorld.getWidth()) / 2, 95);
		addActor(_mBtnBackWorld);

		_mBtnContinueGame.addEventListener("touchUp", onTouchUp);
		_mBtnRestStart.addEventListener("touchUp", onTouchUp);
		_mBtnBackWorld.addEventListener("touchUp", onTouchUp);

		// The icon is placed from the restart button's coordinates, 20 across and 53 up, so it
		// must be positioned after that button.
		_mTili_1 = Sprite_m.getSprite_m("wnd/tili_1.png");
		_mTili_1.setPosition(_mBtnRestStart.getX() + 20,
				_mBtnRestStart.getY() + 53);
		addActor(_mTili_1);

	}

	/**
	 * Undoes init. Because every show builds new sprites and adds listeners, skipping this would
	 * stack duplicates on the next show.
	 */
	private void removeAll() {
		removeSprite(_mBg);
		removeSprite(_mBtnContinueGame);
		removeSprite(_mBtnRestStart);
		removeSprite(_mBtnBackWorld);
		removeSprite(_mTili_1);

		_mBtnContinueGame.removeEventListener("touchUp", onTouchUp);
		_mBtnRestStart.removeEventListener("touchUp", onTouchUp);
		_mBtnBackWorld.removeEventListener("touchUp", onTouchUp);
	}

	/**
	 * When 2 or less is left, nothing happens: the popup stays closed and the fight keeps running.
	 */
	public void show() {
		if (FightManager.getCurrGameLeft() > 2) {
			super.show();
			_mIsShow = true;
			FightManager.getInstance().pause();
			init();
			// Centres the popup on the point (270, 480).
			setPosition(270 - getWidth() / 2, 480 - getHeight() / 2);
		}
	}

	public void hide() {
		super.hide();
		removeAll();
		_mIsShow = false;
		// _mBtnTapped is null until the first tap. The continue button is the only one that
		// resumes, because restart and back-to-world hand control elsewhere.
		if (_mBtnTapped != null && _mBtnTapped.equals(_mBtnContinueGame)) {
			FightManager.getInstance().continueGame();
		}
	}

	public static boolean getIsShow() {
		return _mIsShow;
	}

	private void removeSprite(Sprite_m sp) {
		sp.remove();
		ObjPool.getInstance().addPool(sp);
	}

	private IEventCallBack<TouchEvent> onTouchUp = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			// The target is cast to Sprite_m, which holds because the listener is attached only to
			// the three buttons.
			final Sprite_m btn = (Sprite_m) e.getTarget();
			btn.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f,
					0.1f), Actions.scaleTo(1f, 1f, 0.1f), Actions
					.run(new Runnable() {
						@Override
						public void run() {
							// Another tap's press has already acted and closed the window.
							if (!_mIsShow) {
								return;
							}
							_mBtnTapped = btn;
							// Continue needs no action here; its resume happens later, in hide,
							// via _mBtnTapped.
							if (!_mBtnTapped.equals(_mBtnContinueGame)) {
								if (_mBtnTapped.equals(_mBtnRestStart)) {
									FightManager.getInstance().restStart();
								} else if (_mBtnTapped.equals(_mBtnBackWorld)) {
									GuanDataMgr.isGameBack = true;
									phoneGame.getInstance().setGameState(
											WorldState.getInstance());
								}
							}
							if (FightGuide.getInstance().getParent() != null) {
								FightGuide.getInstance().hide();
							}
							if (ProductWnd.getInsance().getParent() != null) {
								ProductWnd.getInsance().hide();
							}
							hide();
						}
					})));
		}
	};
}
