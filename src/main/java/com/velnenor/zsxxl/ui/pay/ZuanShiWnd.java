/*
 * Singleton pay dialog that sells the diamond pack (PAY_ZuanShiLiBao) on the shared "payInfoWnd"
 * layout. showWnd starts the "mZuanShi" timer, whose handler calls show while the window is
 * detached. show returns unless PayMrg allows the product; otherwise it sets the textures,
 * registers the touch listener, styles the buy button and badge from PayMrg.shenHe, and pauses the
 * fight. hide cancels the timer, releases the clips and badge, resumes the fight and removes the
 * listeners.
 */
package com.velnenor.zsxxl.ui.pay;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.MovieClip;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.Major.plugins.utils.ITimerTaskHandle;
import com.Major.plugins.utils.TaskData;
import com.Major.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.frame.FrameWnd;

// 钻石购买
public class ZuanShiWnd extends FrameWnd {
	/**
	 * Shows the window from the "mZuanShi" timer, but only if it is not already attached.
	 */
	private ITimerTaskHandle iTimer = new ITimerTaskHandle() {

		@Override
		public void onTimerHandle(TaskData mTaskData) {
			if (ZuanShiWnd.this.getParent() == null)
				ZuanShiWnd.this.show();
		}
	};
	/**
	 * After the 0.1 + 0.1 press animation, close reports 1 and hides. Any other registered target,
	 * meaning the buy button, reports 2 and starts the purchase.
	 */
	private IEventCallBack<TouchEvent> OnListener = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(final TouchEvent e) {
			e.getListenerTarget().addAction(
					Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),
							Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
								@Override
								public void run() {
									MusicManager.playSound("audio/click.mp3");
									if (e.getListenerTarget() == mBtnClose) {
										phoneGame.getInstance().getHandle(PayConstant.PAY_ZuanShiLiBao, 1);
										hide();
									} else{
									phoneGame.getInstance().getHandle(PayConstant.PAY_ZuanShiLiBao, 2);
									phoneGame.getInstance().buyItem(PayConstant.PAY_ZuanShiLiBao);
									}
								}
							})));
		}
	};
	private Sprite_m mBtnClose;
	private Sprite_m mBtnBuy;
	private Sprite_m mContext;
	private Sprite_m mTitle;
	private Sprite_m mTipText;

	private static ZuanShiWnd mInstance;

	/**
	 * Created on first call and reused afterwards.
	 */
	public static ZuanShiWnd getInsance() {
		if (null == mInstance)
			mInstance = new ZuanShiWnd();
		return mInstance;
	}

	public ZuanShiWnd() {
		super(UIManager.getInstance().getCapLay(), "payInfoWnd",
				UIShowType.NONE, UILayFixType.Custom, true);
		// Centred horizontally, with y = 90 + 120 = 210.
		this.setPosition(
				(UIManager.UILayWidth - this.getWidth()) * 0.5f, 90+120f);
		mBtnClose = findActor("btnClose");
		mBtnBuy = findActor("btnBuy");
		mContext = findActor("payContext");
		mTitle = findActor("TitleText");
		mTipText = findActor("tipText");
		
		// The badge sprite is built once and is only attached or detached afterwards.
		mSong = Sprite_m.getSprite_m("wnd/ff_zt_song.png");
	}

	private void addEvent() {
		mBtnClose.addEventListener("TouchDown", OnListener);
		mBtnBuy.addEventListener("TouchDown", OnListener);

	}

	private void removeEvent() {
		mBtnClose.removeEventListener("TouchDown", OnListener);
		mBtnBuy.removeEventListener("TouchDown", OnListener);
	}

	private MovieClip fingerMc;

	@Override
	public void show() {
		// A declined product returns before super.show, so nothing is displayed.
		if (!PayMrg.getInstance().IsShowUi(PayConstant.PAY_ZuanShiLiBao))
			return;
		super.show();
		MusicManager.playSound("audio/dialog.mp3");
		
		mContext.setTexture("wnd/ff_zslb.jpg");
		mTitle.setTexture("wnd/ff_zt_szlb.png");
		addEvent();
		setBtnBuy();
		// Paired with continueGame in hide.
		FightManager.getInstance().pause();

		// 设置明星位置
		{
			// Window-local positions; setEdgePos2 resolves to (273, 20).
			setStar2(77f, 44f);
			setStar3(459f, 45f);
			playStar();// 播放动画
			swapStarLayTo(mBtnBuy);
			playBtnMc();
			setEdgeAction(3);
			setEdgePos1(52, 220);
			setEdgePos2(52+221, 20);
			setEdgePos3(485, 230);

		}
	}

	private MovieClip mBtnBuyMc;

	private void playBtnMc() {
		// A fresh clip on every show, released and nulled in hide.
		mBtnBuyMc = MovieClipManager.getInstance().getMovieClip("buyBtnMc");
		mBtnBuyMc.setPosition(270, 45);
		addActor(mBtnBuyMc);
	}

	public void showWnd() {
		TimerManager.getInstance().addTimer("mZuanShi", iTimer, 1, 300);
	}

	private void initMc() {
		fingerMc = MovieClipManager.getInstance().getMovieClip("fingerMc");
		fingerMc.setPosition(270, 45);
		addActor(fingerMc);
	}
	private Sprite_m mSong;
	private void addTuiGuang() {
		// Places the badge at (331, 287).
		mSong.setPosition(30+301, 240+47);
		addActor(mSong);
		}
	private void setBtnBuy() {
		// shenHe 1 uses the buy texture with no finger or badge. 2 adds the finger only. 0 uses
		// ff_bt_qd with both finger and badge. Other values only refresh the price tip.
		if (PayMrg.shenHe == 1) {
			mBtnBuy.setTexture("wnd/ff_bt_goumai.png");
			if (null != fingerMc)
				delMc(fingerMc);
			if (mSong!=null) {
				removeActor(mSong);
			}
		} else if (PayMrg.shenHe == 2) {
			mBtnBuy.setTexture("wnd/ff_bt_goumai.png");
			if (null != fingerMc)
				delMc(fingerMc);
			if (mSong!=null) {
				removeActor(mSong);
			}
			
			initMc();
		} else if (PayMrg.shenHe == 0) {
			if (null != fingerMc)
				delMc(fingerMc);
			mBtnBuy.setTexture("wnd/ff_bt_qd.png");
			initMc();
			addTuiGuang();
		}
		setChannel();
	}

	private void setChannel() {
		// definition 2 places the tip at (223, 371), 3 at (0, -210), 4 at (155, 515), and anything
		// else at (89, 91).
		mTipText.setTexture(PayPrice.getInsance().initPrice(PayConstant.PAY_ZuanShiLiBao));
		if (PayMrg.definition== 2) {
			mTipText.setPosition(112+111, 273+98);
		}else if (PayMrg.definition== 3) {
			mTipText.setPosition(0, -210);
		}else if (PayMrg.definition== 4) {
			mTipText.setPosition(67+88, 209+306);
		}else{
		mTipText.setPosition(47+42, 22+69);
		}
		
	}
	@Override
	public void hide() {
		super.hide();

		// Cancels a pending timed show so the closed dialog is not reopened.
		TimerManager.getInstance().removeTime("mZuanShi");
		if (fingerMc != null)
			delMc(fingerMc);
		if (mSong!=null) {
			removeActor(mSong);
		}
		if (mBtnBuyMc != null) {
			mBtnBuyMc.remove();
			delMc(mBtnBuyMc);
			mBtnBuyMc = null;
		}
		// Resumes the fight paused in show before the listeners are dropped.
		FightManager.getInstance().continueGame();
		removeEvent();
		PayMrg.getInstance().setSceneState();

	}

}
