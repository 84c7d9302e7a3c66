/*
 * A single popup window offers a pack for either PAY_DengLu or PAY_HaoLi and handles its close and
 * buy buttons. showLogin stores the pay id and schedules a timer. The timer calls show only while
 * the window is off the stage, and show goes on only if PayMrg.IsShowUi allows that id. show then
 * pauses the fight, hooks the listeners, hides the close button for a while and builds a button
 * clip chosen by PayMrg.shenHe. When that clip finishes playing, the products are granted and hide
 * runs. hide resumes the fight and hands control to PayMrg.setSceneState.
 */
package com.velnenor.zsxxl.ui.pay;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.MovieClip;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.Event;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.Major.plugins.utils.ITimerTaskHandle;
import com.Major.plugins.utils.TaskData;
import com.Major.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.phoneGame;

public class LoginPackWnd extends UISprite {
	/**
	 * Created lazily by getInsance on its first call and reused afterwards, so its fields carry
	 * over from one showing to the next.
	 */
	private static LoginPackWnd mInstance;
	private Sprite_m mBtnClose;
	private Sprite_m mTipText;
	private Sprite_m mProTip;
	private MovieClip mBtnOpen;
	private Sprite_m mSong;

	/**
	 * Pay id in use; showLogin replaces it before each showing, and it selects the tip image, the
	 * price image and the item bought.
	 */
	private int payId = PayConstant.PAY_HaoLi;
	public static LoginPackWnd getInsance() {
		if (mInstance == null) {
			mInstance = new LoginPackWnd();
		}
		return mInstance;
	}

	public LoginPackWnd() {
		super(UIManager.getInstance().getCapLay(), "LoginWnd", UIShowType.SCALE, UILayFixType.Custom, true);
		// Centers the window on the layer, for example a 480-wide layer and a 400-wide window give
		// x = 40.
		this.setPosition((UIManager.UILayWidth - this.getWidth()) * 0.5f, (UIManager.UILayHeight - this.getHeight()) * 0.5f);
		mBtnClose = findActor("btnClose");
		mTipText = findActor("tipText");
		// Starts with no texture; setBtnBuy gives it one from getTipPro on every show.
		mProTip = Sprite_m.getSprite_m();
		this.addActor(mProTip);
		mProTip.setPosition(50f, 60f);
		mSong = Sprite_m.getSprite_m("wnd/ff_zt_hongbaosong.png");
		mSong.setPosition(335f, 60f);
		this.addActor(mSong);
	}

	private void addEvent() {
		mBtnClose.addEventListener("TouchDown", OnListener);
	}

	/**
	 * The clip check is needed because mBtnOpen exists only after setBtnBuy has built it.
	 */
	private void removeEvent() {
		mBtnClose.removeEventListener("TouchDown", OnListener);
		if(mBtnOpen!=null){
			mBtnOpen.removeEventListener("TouchDown", OnListener);
		}
	}

	@Override
	public void show() {
		// Ids that DefPayData did not load with flag 1 make show do nothing at all, so the fight
		// is not paused.
		if (PayMrg.getInstance().IsShowUi(payId)) {
			super.show();
			MusicManager.playSound("audio/dialog.mp3");
			FightManager.getInstance().pause();
			addEvent();
			clearChange();
			setBtnBuy();
		}
	}
    /**
     * The clip is rebuilt on each show, so its touch listener is added here rather than in
     * addEvent; mEvent receives its playback events.
     */
    private void initMc(String path){
    	mBtnOpen = MovieClipManager.getInstance().getMovieClip(path, false, mEvent);
    	mBtnOpen.goToAndPlay(1, 2, false);
    	mBtnOpen.setPosition((getWidth() - mBtnOpen.getWidth()) * 0.5f, 246f);
    	mBtnOpen.setIsAutoClean(false);
    	addActor(mBtnOpen);
		mBtnOpen.addEventListener("TouchDown", OnListener);
    	
    }
	private IEventCallBack<Event> mEvent = new IEventCallBack<Event>() {
		
		@Override
		public void onEventCallBack(Event e) {
			// Only the playEnd event of the clip grants the product for the current payId and
			// closes the window.
			if(e.getType().equals("MC_PlayingEvent") && e.getData().equals("playEnd")){
				PayMrg.getInstance().grantProduct(payId);
				hide();
			}
		}
	};

	
	private ITimerTaskHandle iTimer = new ITimerTaskHandle() {
		
		@Override
		public void onTimerHandle(TaskData taskData) {
			// Skips showing while the window is still attached, so a repeated timer tick cannot
			// open it twice.
			if(getParent()==null){
				show();
			}
		}
	};

	public void showLogin(int payId) {
		this.payId = payId;
		// hide removes this timer by the same name, so the window is not reopened after it closes.
		TimerManager.getInstance().addTimer("mLoginHao", iTimer, 1, 300);
	}
	
	private String getTipPro(){
		// PAY_DengLu gets its own tip image, and any other id falls back to the second one.
		if(payId==PayConstant.PAY_DengLu){
			return "wnd/ff_zt_lrdllb.png";
		}
		return "wnd/ff_zt_lrdlhl.png";
	}

	private void setBtnBuy() {
		mTipText.setTexture(PayPrice.getInsance().initPrice(payId));
		// shenHe 1 or 2 builds the "btnBuy" clip and hides mSong, while 0 builds "btnOpen" and
		// shows mSong. Any other value keeps whatever clip already exists. The old clip is deleted
		// first so that only one clip is ever attached.
		if(PayMrg.shenHe==1 || PayMrg.shenHe==2){
			if(mBtnOpen!=null){
				delMc(mBtnOpen);
			}
			mProTip.setTexture(getTipPro());
			initMc("btnBuy");
			mSong.setVisible(false);
		}else if(PayMrg.shenHe==0){
			if(mBtnOpen!=null){
				delMc(mBtnOpen);
			}
			initMc("btnOpen");
			mProTip.setTexture(getTipPro());
			mSong.setVisible(true);
		}
		setChannel();
	}
	private void setChannel(){
		mTipText.setTexture(PayPrice.getInsance().initPrice(payId));
		// Places the price image by PayMrg.definition. Values 2, 4 and the default center it
		// horizontally at different heights, while 3 pins it to (0, -115).
		if (PayMrg.definition == 2) {
			mTipText.setPosition((getWidth() - mTipText.getWidth()) * 0.5f, 621f);
		} else if (PayMrg.definition == 3) {
			mTipText.setPosition(0f, -115f);
		} else if (PayMrg.definition == 4) {
			mTipText.setPosition((getWidth() - mTipText.getWidth()) * 0.5f, 535f);
		} else {
			mTipText.setPosition((getWidth() - mTipText.getWidth()) * 0.5f, 91f);
		}
		mTipText.setVisible(true);
		// During a fight the price stays hidden until GameValue.mIsHongBao is nonzero, which
		// matches the free first grant in OnListener.
		if (FightManager.isGameing()) {
			if (GameValue.mIsHongBao == 0) {
				mTipText.setVisible(false);
			} else {
				mTipText.setVisible(true);
			}
		}
	}

	private void clearChange() {
		// Unless shenHe is 1, the close button is hidden and shown again by a one-shot timer. The
		// old timer is removed first so that repeated shows do not stack timers.
		if (PayMrg.shenHe != 1) {
			mBtnClose.setVisible(false);
			TimerManager.getInstance().removeTime(LoginPackWnd.class.getSimpleName());
			TimerManager.getInstance().addTimer(LoginPackWnd.class.getSimpleName(), new ITimerTaskHandle() {
				public void onTimerHandle(TaskData taskData) {
					mBtnClose.setVisible(true);
				}
			}, 1, 1500);
		}
	}

	private IEventCallBack<TouchEvent> OnListener = new IEventCallBack<TouchEvent>() {
		public void onEventCallBack(final TouchEvent e) {
			// The button shrinks to 0.9 and scales back over 0.1 s each, so the click is handled
			// about 0.2 s after the touch.
			e.getListenerTarget().addAction(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.1f),
					Actions.scaleTo(1f, 1f, 0.1f), Actions.run(new Runnable() {
						public void run() {
							MusicManager.playSound("audio/click.mp3");
							if (e.getListenerTarget() == mBtnClose) {
								// Reports action 1 (close) or 2 (buy) for this pay id to phoneGame
								// before acting.
								phoneGame.getInstance().getHandle(payId, 1);
								hide();
							} else {
								phoneGame.getInstance().getHandle(payId, 2);
								if (FightManager.isGameing()) {
									// the first pack during a fight is granted for free
									if (GameValue.mIsHongBao == 0) {
										// Plays the rest of the clip; its playEnd event then
										// grants the product through mEvent. The flag is saved so
										// that this happens only once.
										buyCallBack();
										GameValue.mIsHongBao = 1;
										GameValue.getInstance().savePreferencesData();
									} else {
										if(payId == PayConstant.PAY_DengLu){
											phoneGame.getInstance().buyItem(PayConstant.PAY_DengLu);
										}else{
											// Any pay id other than PAY_DengLu is bought as
											// PAY_HaoLi.
											phoneGame.getInstance().buyItem(PayConstant.PAY_HaoLi);
										}
									}
								} else {
									if(payId == PayConstant.PAY_DengLu){
										phoneGame.getInstance().buyItem(PayConstant.PAY_DengLu);
									}else{
										phoneGame.getInstance().buyItem(PayConstant.PAY_HaoLi);
									}
								}
							}
						}
					})));
		}
	};
	@Override
	public void hide() {
		// Teardown order: the reopen timer, the listeners and the clip go first, then the fight
		// resumes, and setSceneState runs last.
		super.hide();
		TimerManager.getInstance().removeTime("mLoginHao");
		removeEvent();
		if(mBtnOpen!=null){
			delMc(mBtnOpen);
		}
		FightManager.getInstance().continueGame();
		PayMrg.getInstance().setSceneState();
	}
	/**
	 * Plays from frame 3 to the last frame, which ends in the playEnd event. It needs mBtnOpen,
	 * which exists only when shenHe was 0, 1 or 2 at show time.
	 */
	public void buyCallBack() {
		mBtnOpen.goToAndPlay(3, mBtnOpen.getTotalFrame());
	}
}
