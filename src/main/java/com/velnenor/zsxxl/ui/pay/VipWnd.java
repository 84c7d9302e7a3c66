/*
 * Singleton pay dialog that sells VIP (PAY_Vip), built on the same "payInfoWnd" layout as the
 * other pay windows. showWnd starts the "mVip" timer, whose handler calls show while the window is
 * detached. show does nothing once GameValue.mVipLv is 1 or when PayMrg declines the product.
 * Otherwise it suspends gestures on an attached RankWnd, pauses the fight, and styles the buy
 * button from PayMrg.shenHe. hide restores gestures and resumes the fight. buyCallBack records the
 * VIP level, saves it, grants the product, updates the attached windows and hides.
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
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.fight.FightUIWnd;
import com.velnenor.zsxxl.item.ItemShootMgr;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.fStart.FightStartWnd;
import com.velnenor.zsxxl.ui.frame.FrameWnd;
import com.velnenor.zsxxl.ui.rank.RankWnd;
import com.velnenor.zsxxl.ui.world.MainWnd;

// VIP购买
public class VipWnd extends FrameWnd {
	/**
	 * Handler for the "mVip" timer. It shows the window only if it is not already attached.
	 */
	private ITimerTaskHandle iTimer = new ITimerTaskHandle() {

		@Override
		public void onTimerHandle(TaskData mTaskData) {
			if (VipWnd.this.getParent() == null)
				VipWnd.this.show();
		}
	};

	/**
	 * Plays a 0.1 + 0.1 press-scale animation before acting. Close reports 1 and hides, mBtnBuy
	 * reports 2 and starts the purchase, and any other target does nothing after the animation.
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
										phoneGame.getInstance().getHandle(PayConstant.PAY_Vip, 1);
										hide();
									} else if (e.getListenerTarget() == mBtnBuy) {
										phoneGame.getInstance().getHandle(PayConstant.PAY_Vip, 2);
										phoneGame.getInstance().buyItem(PayConstant.PAY_Vip);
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

	private static VipWnd mInstance;

	/**
	 * Lazily created on first call and reused afterwards.
	 */
	public static VipWnd getInsance() {
		if (null == mInstance)
			mInstance = new VipWnd();
		return mInstance;
	}

	public VipWnd() {
		// Centred horizontally, with y = 90 + 120 = 210.
		super(UIManager.getInstance().getCapLay(), "payInfoWnd",
				UIShowType.NONE, UILayFixType.Custom, true);
		this.setPosition(
				(UIManager.UILayWidth - this.getWidth()) * 0.5f, 90+120f);
		mBtnClose = findActor("btnClose");
		mBtnBuy = findActor("btnBuy");
		mContext = findActor("payContext");
		mTitle = findActor("TitleText");
		mTipText = findActor("tipText");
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
		// Owning VIP ends show before any setup, so a later timer firing has no effect.
		if (GameValue.mVipLv == 1) {
			return;
		}
		if (!PayMrg.getInstance().IsShowUi(PayConstant.PAY_Vip))
			return;
		super.show();
		MusicManager.playSound("audio/dialog.mp3");
		// Rank gestures are switched off while this dialog covers RankWnd; hide switches them back
		// on if RankWnd is still attached.
		if (RankWnd.getInstance().getParent() != null) {
			RankWnd.getInstance().removeGestureEvent();
		}
		mContext.setTexture("wnd/ff_vip.jpg");
		mTitle.setTexture("wnd/ff_zt_viplb.png");
		
		mTipText.setTexture(PayPrice.getInsance().initPrice(PayConstant.PAY_Vip));
		addEvent();
		// Paired with continueGame in hide.
		FightManager.getInstance().pause();
		
		// 设置明星位置
		{
			// Positions are in window-local space; setEdgePos2 resolves to (273, 20).
			setStar2(77f, 44f);
			setStar3(459f, 45f);
			playStar();// 播放动画
			swapStarLayTo(mBtnBuy);
			setBtnBuy();

			playBtnMc();
			setEdgeAction(3);
			setEdgePos1(52, 220);
			setEdgePos2(52+221, 20);
			setEdgePos3(485, 230);

		}
	}

	private MovieClip mBtnBuyMc;

	private void playBtnMc() {
		// A new clip is fetched on every show and released in hide.
		mBtnBuyMc = MovieClipManager.getInstance().getMovieClip("buyBtnMc");
		mBtnBuyMc.setPosition(270, 45);
		addActor(mBtnBuyMc);
	}

	/**
	 * Schedules a show through iTimer; hide cancels it by the same "mVip" name.
	 */
	public void showWnd() {
		TimerManager.getInstance().addTimer("mVip", iTimer, 1, 300);
	}

	private void initMc() {
		fingerMc = MovieClipManager.getInstance().getMovieClip("fingerMc");
		fingerMc.setPosition(270, 45);
		addActor(fingerMc);
	}

	private void setBtnBuy() {
		mTipText.setTexture(PayPrice.getInsance().initPrice(PayConstant.PAY_Vip));
		// shenHe 1 uses the buy texture with no finger. 2 adds the finger clip. 0 switches to
		// ff_bt_qd and adds the finger. Other values leave the button as is. This window has no
		// badge sprite.
		if (PayMrg.shenHe == 1) {
			mBtnBuy.setTexture("wnd/ff_bt_goumai.png");
			if (null != fingerMc)
				delMc(fingerMc);
		} else if (PayMrg.shenHe == 2) {
			mBtnBuy.setTexture("wnd/ff_bt_goumai.png");
			if (null != fingerMc)
				delMc(fingerMc);
			initMc();
		} else if (PayMrg.shenHe == 0) {
			if (null != fingerMc)
				delMc(fingerMc);
			mBtnBuy.setTexture("wnd/ff_bt_qd.png");
			initMc();
		}
		setChannel();
	}

	
	private void setChannel() {
		mTipText.setTexture(PayPrice.getInsance().initPrice(PayConstant.PAY_Vip));
		// definition 2 places the tip at (223, 371), 3 at (0, -210), 4 at (155, 515), and anything
		// else at (89, 91).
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
		// Stops a pending timed show from reopening the dialog after it closes.
		TimerManager.getInstance().removeTime("mVip");
		if (RankWnd.getInstance().getParent() != null) {
			RankWnd.getInstance().addGestureEvent();
		}
		// The finger clip is detached, deleted and nulled, so the next setBtnBuy skips its delete
		// step.
		if (fingerMc != null) {
			fingerMc.remove();
			delMc(fingerMc);
			fingerMc = null;
		}
		if (mBtnBuyMc != null) {
			mBtnBuyMc.remove();
			delMc(mBtnBuyMc);
			mBtnBuyMc = null;
		}
		removeEvent();
		FightManager.getInstance().continueGame();
		PayMrg.getInstance().setSceneState();

	}

	/**
	 * Sets mVipLv before saving so the stored preferences include it. From then on show returns at
	 * its first check.
	 */
	public void buyCallBack() {
		GameValue.mVipLv = 1;
		GameValue.getInstance().savePreferencesData();// 保存VIP状态
		PayMrg.getInstance().grantProduct(PayConstant.PAY_Vip);
		if (MainWnd.getInstance().getParent() != null) {
			MainWnd.getInstance().removeVip();
		}
		// Selects the shoot item at index 0, then refreshes the fight start and fight UI windows
		// only if they are attached.
		ItemShootMgr.setIsSelectedById(ItemShootMgr.getItemIdByIndex(0),
				true);
		if (FightStartWnd.getInstance().getParent() != null)
			FightStartWnd.getInstance().refreshItem();
		if (FightUIWnd.getInstance().getParent() != null) {
			FightUIWnd.getInstance().refreshItem();
			FightUIWnd.getInstance().refreshItemDrop();
		}
		hide();
	}

}
