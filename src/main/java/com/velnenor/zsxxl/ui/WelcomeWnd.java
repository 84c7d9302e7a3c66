/*
 * Shows a welcome screen on the top layer. show fades it in from alpha 0.1 over one second, plays
 * logo music, and runs init, which reads the IMEI and loads channel configuration. When
 * GameValue.mVer is 2, init shows start and exit buttons with an offer image and a price tip. For
 * any other version, init hides the info image and starts a timer whose handler sets the static
 * mLeftTime flag that LoadingWnd waits for. Start buys the offer until isFirst is set, and after
 * that switches to WorldState. Exit, or callBack (which also grants the product), sets isFirst and
 * swaps to the notice view.
 */
package com.velnenor.zsxxl.ui;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.Major.plugins.utils.ITimerTaskHandle;
import com.Major.plugins.utils.TaskData;
import com.Major.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.PayHandle;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.pay.PayConstant;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.pay.PayPrice;

public class WelcomeWnd extends UISprite {
	private static WelcomeWnd _mInstance;
	/**
	 * Read by LoadingWnd.update; this class only ever sets it to true.
	 */
	public static boolean mLeftTime = false;
	private ITimerTaskHandle onTimeLeft = new ITimerTaskHandle() {
		public void onTimerHandle(TaskData data) {
			mLeftTime = true;
		}

	};
	/**
	 * Selects what the start button does: while false it buys payId, and once true it enters
	 * WorldState.
	 */
	private boolean isFirst = false;
	public static WelcomeWnd getInstance() {
		if (_mInstance == null) {
			_mInstance = new WelcomeWnd();
		}
		return _mInstance;
	}
	private int payId;
	/**
	 * mInfo is a field initializer and already exists here. mNotice is looked up by the name
	 * "notice" among the window's actors.
	 */
	private WelcomeWnd() {
		
		super(UIManager.getInstance().getTopLay(),"welcomeWnd");
		addActor(mInfo);
		mInfo.setPosition(30,25);
		mStartGame = Sprite_m.getSprite_m();
		addActor(mStartGame);
		mExit = Sprite_m.getSprite_m();
		addActor(mExit);
		mTip = Sprite_m.getSprite_m();
		addActor(mTip);
		mNotice = findActor("notice");
		
	}
	private void init(){
		GameValue.EMEI = phoneGame.getInstance().getIMEIStr();
		PayMrg.getInstance();
		PayHandle.getInstance().getChannelConfig();
		if(GameValue.mVer == 2) {
			mStartGame.setTexture("wnd/hy_bt_ksyx.png");
			mExit.setTexture("wnd/hy_bt_tuic.png");
			
			mStartGame.setPosition((UIManager.UILayWidth - mStartGame.getWidth()) / 2,
					540 - 90);
			mExit.setPosition(UIManager.UILayWidth - mExit.getWidth() - 5, 5);
			mStartGame.addEventListener("TouchDown", mOnTouch);
			mExit.addEventListener("TouchDown", mOnTouch);
			setChannl();
			mInfo.setTexture(getImg(payId));
			mInfo.setPosition(10, 5);
			
			mNotice.setVisible(false);
		}else {
			mInfo.setVisible(false);
			TimerManager.getInstance().addTimer("WlecomeWndTimeLeft",onTimeLeft, 1, 2000);
		}
	}
	private void setChannl() {
		// payId is resolved from 16 through PayMrg. getImg and the start button's purchase both
		// depend on this value.
		payId = PayMrg.getInstance().getPopByPayId(16);
		mTip.setTexture(PayPrice.getInsance().initPrice(payId));
		// The tip's position depends on PayMrg.definition: 4 places it at (93, 215), and any other
		// value at (5, 5).
		if (PayMrg.definition == 4) {
			mTip.setPosition(93, 215);
		} else {
			mTip.setPosition(5, 5);
		}
	}
	@Override
	public void show() {
		super.show();
		getColor().a = 0.1f;
		addAction(Actions.sequence(Actions.alpha(1f,1.0f)));
		MusicManager.playMusic("audio/logo.mp3");
		init();
	}
	
	/**
	 * PAY_DaoJu and PAY_DengLu share one image, and every unlisted id falls through to the last
	 * one.
	 */
	public String getImg(int id) {
		if (id == PayConstant.PAY_DaoJu) {
			return "wnd/hy_jm_dllb.png";
		} else if(id == PayConstant.PAY_DengLu){
			return "wnd/hy_jm_dllb.png";
		}else if(id == PayConstant.PAY_HaoLi) {
			return "wnd/hy_jm_dlhl.png";
		}else {
			return "wnd/hy_jm_tllb.png";
		}
	}

	@Override
	public void hide() {
		super.hide();
		MusicManager.stopMusic("audio/logo.mp3");
	}

	private IEventCallBack<TouchEvent> mOnTouch = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(final TouchEvent e) {
			MusicManager.playSound("audio/click.mp3");
			e.getTarget().addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f), Actions
						.scaleTo(1f, 1f, 0.1f),
						Actions.run(new Runnable() {
							@Override
							public void run() {
								// The branch runs after the 0.2-second pulse ends, not at
								// touch-down.
								if(e.getTarget() == mStartGame) {
									if(isFirst)
										phoneGame.getInstance().setGameState(
												WorldState.getInstance());
									else 
										phoneGame.getInstance().buyItem(payId);
								}else {
									isFirst = true;
									mExit.setVisible(false);
									mTip.setVisible(false);
									mInfo.setTexture("wnd/xinxi.png");
									mInfo.setPosition(30,25);
									mNotice.setVisible(true);
								}
							
							}
						})));
		}
	};
	private Sprite_m mInfo = Sprite_m.getSprite_m("wnd/xinxi.png");
	private Sprite_m mStartGame;
	private Sprite_m mExit;
	private Sprite_m mTip;
	private Sprite_m mNotice;

	/**
	 * Grants payId's product, then shows the same notice view as the exit button. Because isFirst
	 * is set, the next start tap enters WorldState instead of buying again.
	 */
	public void callBack() {
		PayMrg.getInstance().grantProduct(payId);
		isFirst = true;
		mExit.setVisible(false);
		mTip.setVisible(false);
		mInfo.setTexture("wnd/xinxi.png");
		mInfo.setPosition(30,25);
		mNotice.setVisible(true);
	}
}
