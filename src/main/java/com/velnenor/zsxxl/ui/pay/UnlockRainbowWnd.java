/*
 * Singleton pay dialog that sells the rainbow unlock item (PAY_CaiHong) and unlocks the level
 * whose prop is Type_xiao5se. showWnd starts the "mRainbow" timer, and its handler calls show only
 * while the window is detached. show returns early unless PayMrg allows this product. Otherwise it
 * pauses the fight, registers the touch listener, styles the buy button from PayMrg.shenHe and
 * briefly hides the close button. hide undoes these steps in reverse and resumes the fight.
 * unLockGuan applies the unlock to the level stored by the last show, refreshes whichever world or
 * fight window is attached, and closes the dialog.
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
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.ui.fStart.FightStartWnd;
import com.velnenor.zsxxl.ui.frame.FrameWnd;
import com.velnenor.zsxxl.ui.world.MainWnd;

// 解锁彩虹
public class UnlockRainbowWnd extends FrameWnd {
	/**
	 * Handler for the "mRainbow" timer. The parent check keeps a repeat firing from running show's
	 * setup again on a window that is already on screen.
	 */
	private ITimerTaskHandle iTimer = new ITimerTaskHandle() {

		@Override
		public void onTimerHandle(TaskData mTaskData) {
			if (UnlockRainbowWnd.this.getParent() == null)
				UnlockRainbowWnd.this.show();
		}
	};
	/**
	 * Shared by both buttons. It scales the touched actor to 0.9 and back over 0.1 + 0.1, and only
	 * then acts. Close reports 1 and hides. Any other target reports 2 and starts the purchase,
	 * which in practice means mBtnBuy because only the two buttons are registered.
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
										phoneGame.getInstance().getHandle(PayConstant.PAY_CaiHong, 1);
										hide();
									} else {
										phoneGame.getInstance().getHandle(PayConstant.PAY_CaiHong, 2);
										phoneGame.getInstance().buyItem(PayConstant.PAY_CaiHong);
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

	private static UnlockRainbowWnd mInstance;
	

	/**
	 * Creates the window lazily on first call and returns the same instance afterwards.
	 */
	public static UnlockRainbowWnd getInsance() {
		if (null == mInstance)
			mInstance = new UnlockRainbowWnd();
		return mInstance;
	}

	public UnlockRainbowWnd() {
		// Loads the "payInfoWnd" layout onto the cap layer and centres it horizontally: x =
		// (UILayWidth - width) * 0.5, y = 130 + 80 = 210.
		super(UIManager.getInstance().getCapLay(), "payInfoWnd",
				UIShowType.NONE, UILayFixType.Custom, true);
		this.setPosition(
				(UIManager.UILayWidth - this.getWidth()) * 0.5f, 130+80f);

		mBtnClose = findActor("btnClose");
		mBtnBuy = findActor("btnBuy");
		mContext= findActor("payContext");
		mTitle= findActor("TitleText");
		
		mTipText = findActor("tipText");
		
		// The badge sprite is built once here. setBtnBuy and hide only add it to or remove it from
		// the window.
		mMianFei = Sprite_m.getSprite_m("wnd/ff_zt_mianf.png");
	}

	private void addEvent() {
		mBtnClose.addEventListener("TouchDown", OnListener);
		mBtnBuy.addEventListener("TouchDown", OnListener);

	}

	private void removeEvent() {
		mBtnClose.removeEventListener("TouchDown", OnListener);
		mBtnBuy.removeEventListener("TouchDown", OnListener);
	}

	private GuanData guanData;
	private MovieClip fingerMc;

	@Override
	public void show() {
		if (!PayMrg.getInstance().IsShowUi(PayConstant.PAY_CaiHong))
			return;
		super.show();
		// Stored for unLockGuan, which reads guanId and rewardPropId from it.
		guanData = GuanDataMgr.getInstance().getGuanDataByPropId(
				RoleType.Type_xiao5se);
		// By this point super.show has already run, so the frame stays up while the pause,
		// listeners and button setup are skipped.
		if (guanData == null) {
			Fun.echoMsg("对应资源不存在");
			return;
		}
		MusicManager.playSound("audio/dialog.mp3");
		// Paired with continueGame in hide.
		FightManager.getInstance().pause();
		mContext.setTexture("wnd/ff_jsch.jpg");
		mTitle.setTexture("wnd/ff_zt_jsch.png");
		// Listeners are added on every show and removed in hide, so each show must be matched by a
		// hide to avoid double registration.
		addEvent();
		setBtnBuy();
		clearChange();
		
		// 设置明星位置
		{
			// Star and edge coordinates are in this window's local space; setEdgePos2 resolves to
			// (273, 20).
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
		// A fresh clip is fetched on every show; hide detaches it and nulls the field.
		mBtnBuyMc = MovieClipManager.getInstance().getMovieClip("buyBtnMc");
		mBtnBuyMc.setPosition(270, 45);
		addActor(mBtnBuyMc);
	}

	public void showWnd() {
		TimerManager.getInstance().addTimer("mRainbow", iTimer, 1, 300);
	}

	private void initMc() {
		fingerMc = MovieClipManager.getInstance().getMovieClip("fingerMc");
		fingerMc.setPosition(270, 45);
		addActor(fingerMc);
	}
private Sprite_m mMianFei;
	private void addTuiGuang() {
		mMianFei.setPosition(30+261, 240+48);
		addActor(mMianFei);
	}

	private void setBtnBuy() {
		// shenHe 1 uses the plain buy texture with no finger and no badge. 2 uses the same texture
		// plus the finger clip. 0 uses ff_bt_qdjs with both finger and badge. Any other value
		// leaves the button unchanged and only updates the price tip.
		if (PayMrg.shenHe == 1) {
			mBtnBuy.setTexture("wnd/ff_bt_goumai.png");
			// Deletes the previous finger clip before initMc creates another, so repeated shows do
			// not stack clips.
			if (null != fingerMc)
				delMc(fingerMc);
			if (mMianFei != null) {
				removeActor(mMianFei);
			}
		} else if (PayMrg.shenHe == 2) {
			mBtnBuy.setTexture("wnd/ff_bt_goumai.png");
			if (null != fingerMc)
				delMc(fingerMc);
			if (mMianFei!=null) {
				removeActor(mMianFei);
			}
			initMc();
		} else if (PayMrg.shenHe == 0) {
			mBtnBuy.setTexture("wnd/ff_bt_qdjs.png");

			if (null != fingerMc)
				delMc(fingerMc);
			initMc();
			addTuiGuang();
		}
		setChannel();
	}

	private void setChannel() {
		// The tip texture comes from PayPrice. definition 2 places it at (223, 371), 3 at (0,
		// -210), 4 at (155, 515), and anything else at (89, 91).
		mTipText.setTexture(PayPrice.getInsance().initPrice(PayConstant.PAY_CaiHong));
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

	private void clearChange() {
		// Except in shenHe mode 1, the close button is hidden and re-shown by a one-shot
		// "UnlockRainbowWnd" timer after 2500. Removing the named timer first restarts that delay
		// on each show.
		if (PayMrg.shenHe != 1) {
			mBtnClose.setVisible(false);
			TimerManager.getInstance().removeTime("UnlockRainbowWnd");
			TimerManager.getInstance().addTimer("UnlockRainbowWnd", new ITimerTaskHandle() {
				@Override
				public void onTimerHandle(TaskData mTaskData) {
					mBtnClose.setVisible(true);
				}
			}, 1, 2500);
		}
	}

	
	@Override
	public void hide() {
		super.hide();
		// Cancels a pending delayed show; otherwise the timer handler would see no parent and
		// reopen the dialog.
		TimerManager.getInstance().removeTime("mRainbow");
		if (null != fingerMc)
			delMc(fingerMc);
	if (null!=mMianFei) {
		removeActor(mMianFei);
	}
		// Nulling the field lets the next show fetch a new clip.
		if (mBtnBuyMc != null) {
			mBtnBuyMc.remove();
			delMc(mBtnBuyMc);
			removeActor(mBtnBuyMc);
			mBtnBuyMc = null;
		}

		FightManager.getInstance().continueGame();
		removeEvent();
		PayMrg.getInstance().setSceneState();

	}

	/**
	 * Needs a prior show that found guanData, because it reads guanData.guanId and rewardPropId.
	 * When the world map is attached it plays the unlock and adds the level; otherwise it marks
	 * the reward prop selected and refreshes any attached fight windows.
	 */
	public void unLockGuan() {
		GuanDataMgr.getInstance().setLockGuan(guanData.guanId);
		GameValue.getInstance().savePreferencesData();// 保存关卡解锁信息
		if (MainWnd.getInstance().getParent() != null) {
			MainWnd.getInstance().playLock();
			MainWnd.getInstance().addGuan();
		} else {
			ItemShootMgr.setIsSelectedById(guanData.rewardPropId, true);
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
