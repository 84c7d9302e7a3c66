package com.velnenor.zsxxl.ui.pay;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.MovieClip;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.Major.plugins.utils.Fun;
import com.Major.plugins.utils.ITimerTaskHandle;
import com.Major.plugins.utils.TaskData;
import com.Major.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.data.GuanData;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.fight.FightUIWnd;
import com.velnenor.zsxxl.item.ItemShootMgr;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.fStart.FightStartWnd;
import com.velnenor.zsxxl.ui.frame.FrameWnd;
import com.velnenor.zsxxl.ui.world.MainWnd;

/**
 * One pay offer on the "payInfoWnd" layout. showWnd() shows it after 300 ms; show() does nothing
 * unless PayMrg.IsShowUi(payId), pauses the fight and wires close (reports 1, hides) and buy
 * (reports 2, then buyItem(payId)); hide() undoes that, resumes the fight and runs
 * PayMrg.setSceneState(). A window with an item unlocks the level rewarding that item.
 */
public abstract class PayInfoWnd extends FrameWnd {
	/** Tip position for PayMrg.definition 2, 3 and 4, then for any other value. */
	private static final float[][] TIP_POS = { { 223, 371 }, { 0, -210 }, { 155, 515 }, { 89, 91 } };
	private final int mPayId;
	/** Picture key: wnd/ff_KEY.jpg is the content, wnd/ff_zt_KEY.png the title. */
	private final String mPic;
	/** Shoot item whose level the window unlocks, 0 for a plain pack. */
	private final int mPropId;
	private final Sprite_m mBtnClose, mBtnBuy, mContext, mTitle, mTipText, mBadge;
	private MovieClip mFingerMc, mBtnBuyMc;
	private GuanData mGuanData;

	private final ITimerTaskHandle mShowTimer = new ITimerTaskHandle() {
		@Override
		public void onTimerHandle(TaskData data) {
			show();
		}
	};
	private final ITimerTaskHandle mCloseTimer = new ITimerTaskHandle() {
		@Override
		public void onTimerHandle(TaskData data) {
			mBtnClose.setVisible(true);
		}
	};
	/** Acts after the 0.2 s press bounce. */
	private final IEventCallBack<TouchEvent> mOnBtn = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(final TouchEvent e) {
			e.getListenerTarget().addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
						@Override
						public void run() {
							MusicManager.playSound("audio/click.mp3");
							boolean close = e.getListenerTarget() == mBtnClose;
							phoneGame.getInstance().getHandle(mPayId, close ? 1 : 2);
							if (close)
								hide();
							else
								phoneGame.getInstance().buyItem(mPayId);
						}
					})));
		}
	};

	protected PayInfoWnd(int payId, String pic, int propId) {
		super(UIManager.getInstance().getCapLay(), "payInfoWnd", UIShowType.NONE, UILayFixType.Custom, true);
		mPayId = payId;
		mPic = pic;
		mPropId = propId;
		setPosition((UIManager.UILayWidth - getWidth()) * 0.5f, 210f);
		mBtnClose = findActor("btnClose");
		mBtnBuy = findActor("btnBuy");
		mContext = findActor("payContext");
		mTitle = findActor("TitleText");
		mTipText = findActor("tipText");
		// "free" on an unlock, "gift" on a pack; attached only when shenHe is 0
		mBadge = Sprite_m.getSprite_m(propId != 0 ? "wnd/ff_zt_mianf.png" : "wnd/ff_zt_song.png");
		mBadge.setPosition(propId != 0 ? 291 : 331, propId != 0 ? 288 : 287);
	}

	public void showWnd() {
		TimerManager.getInstance().addTimer("m" + getClass().getSimpleName(), mShowTimer, 1, 300);
	}

	@Override
	public void show() {
		if (getParent() != null || !PayMrg.getInstance().IsShowUi(mPayId))
			return;
		if (mPropId != 0) {
			mGuanData = GuanDataMgr.getInstance().getGuanDataByPropId(mPropId);
			if (mGuanData == null) {
				Fun.echoMsg("no level rewards item " + mPropId);
				return;
			}
		}
		super.show();
		MusicManager.playSound("audio/dialog.mp3");
		FightManager.getInstance().pause();
		mContext.setTexture("wnd/ff_" + mPic + ".jpg");
		mTitle.setTexture("wnd/ff_zt_" + mPic + ".png");
		mBtnClose.addEventListener("TouchDown", mOnBtn);
		mBtnBuy.addEventListener("TouchDown", mOnBtn);
		setBtnBuy();
		setStar2(77f, 44f);
		setStar3(459f, 45f);
		playStar();
		swapStarLayTo(mBtnBuy);
		mBtnBuyMc = addMc("buyBtnMc");
		setEdgeAction(3);
		setEdgePos1(52, 220);
		setEdgePos2(273, 20);
		setEdgePos3(485, 230);
	}

	/**
	 * shenHe 1: buy button only; 2: buy button and finger; 0: confirm button, finger and badge,
	 * with the close button held back 2.5 s unless shenHe is 1.
	 */
	private void setBtnBuy() {
		int sh = PayMrg.shenHe;
		if (sh == 1 || sh == 2)
			mBtnBuy.setTexture("wnd/ff_bt_goumai.png");
		else if (sh == 0)
			mBtnBuy.setTexture(mPropId != 0 ? "wnd/ff_bt_qdjs.png" : "wnd/ff_bt_qd.png");
		if (sh == 0 || sh == 2)
			mFingerMc = addMc("fingerMc");
		if (sh == 0)
			addActor(mBadge);
		if (sh != 1) {
			String name = getClass().getSimpleName();
			mBtnClose.setVisible(false);
			TimerManager.getInstance().removeTime(name);
			TimerManager.getInstance().addTimer(name, mCloseTimer, 1, 2500);
		}
		mTipText.setTexture(PayPrice.getInsance().initPrice(mPayId));
		int d = PayMrg.definition;
		float[] p = TIP_POS[d >= 2 && d <= 4 ? d - 2 : 3];
		mTipText.setPosition(p[0], p[1]);
	}

	private MovieClip addMc(String name) {
		MovieClip mc = MovieClipManager.getInstance().getMovieClip(name);
		mc.setPosition(270, 45);
		addActor(mc);
		return mc;
	}

	@Override
	public void hide() {
		super.hide();
		TimerManager.getInstance().removeTime("m" + getClass().getSimpleName());
		mBtnClose.removeEventListener("TouchDown", mOnBtn);
		mBtnBuy.removeEventListener("TouchDown", mOnBtn);
		mBadge.remove();
		if (mFingerMc != null)
			delMc(mFingerMc);
		if (mBtnBuyMc != null)
			delMc(mBtnBuyMc);
		mFingerMc = mBtnBuyMc = null;
		FightManager.getInstance().continueGame();
		PayMrg.getInstance().setSceneState();
	}

	/**
	 * Unlocks and saves the level found by show(); on the map the map is refreshed, otherwise the
	 * item is selected for the fight. Then closes. Only for a window with an item.
	 */
	public void unLockGuan() {
		GuanDataMgr.getInstance().setLockGuan(mGuanData.guanId);
		GameValue.getInstance().savePreferencesData();
		if (MainWnd.getInstance().getParent() != null) {
			MainWnd.getInstance().playLock();
			MainWnd.getInstance().addGuan();
		} else {
			ItemShootMgr.setIsSelectedById(mGuanData.rewardPropId, true);
			if (FightStartWnd.getInstance().getParent() != null)
				FightStartWnd.getInstance().refreshItem();
			if (FightUIWnd.getInstance().getParent() != null) {
				FightUIWnd.getInstance().refreshItem();
				FightUIWnd.getInstance().refreshItemDrop();
			}
		}
		hide();
	}
}
