/*
 * Revive offer that appears during a fight. show pauses the fight, picks first-time or repeat
 * artwork, price text and button style from GameValue.mFirstRevive and PayMrg flags, wires both
 * buttons and starts a timer that re-shows the window if it has been detached. Close reports the
 * refusal and ends the game; buy reports the choice and starts a purchase whose success path is
 * buyCallBack, which revives, records the first revive, saves and hides. hide undoes show: it
 * removes the listeners, timer and clips and resumes the fight.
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
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.frame.FrameWnd;

public class FinalBlowWnd extends FrameWnd {
    private static FinalBlowWnd mInstance;
    private Sprite_m mBtnClose;
    private Sprite_m mBtnBuy;
    private Sprite_m mContext;
    private Sprite_m mTitle;
    private Sprite_m mTipText;
    private MovieClip fingerMc;
    private MovieClip mBtnBuyMc;

    /**
     * Lazily creates the single shared instance, with no locking.
     */
    public static FinalBlowWnd getInsance() {
        if (mInstance == null)
            mInstance = new FinalBlowWnd();
        return mInstance;
    }

    /**
     * Runs from the "mFinalBlow" timer set in show; if the window has lost its parent without hide
     * being called, it is shown again.
     */
    private ITimerTaskHandle iTimer = new ITimerTaskHandle() {
        @Override
        public void onTimerHandle(TaskData data) {
            if (FinalBlowWnd.this.getParent() == null)
                FinalBlowWnd.this.show();
        }
    };

    public FinalBlowWnd() {
        // Sits on the cap layer with no show animation, centred horizontally at a height of 210.
        super(UIManager.getInstance().getCapLay(), "payInfoWnd", UIShowType.NONE, UILayFixType.Custom, true);
        setPosition((UIManager.UILayWidth - getWidth()) * 0.5f, 210);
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

    /**
     * Both buttons share this handler; the scale bounce runs first and the Runnable tells the two
     * targets apart.
     */
    private IEventCallBack<TouchEvent> OnListener = new IEventCallBack<TouchEvent>() {
        @Override
        public void onEventCallBack(final TouchEvent e) {
            e.getListenerTarget().addAction(Actions.sequence(
                    Actions.scaleTo(0.9f, 0.9f, 0.1f),
                    Actions.scaleTo(1f, 1f, 0.1f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            MusicManager.playSound("audio/click.mp3");
                            if (e.getListenerTarget() == mBtnClose) {
                                // hide resumes the fight before gameEndShowTime is called, and the
                                // refusal is reported under the first-revive or later-revive pay
                                // id to match the offer shown.
                                FinalBlowWnd.this.hide();
                                if (GameValue.mFirstRevive == 0)
                                    phoneGame.getInstance().getHandle(PayConstant.PAY_FirstLast, 1);
                                else
                                    phoneGame.getInstance().getHandle(PayConstant.PAY_Last, 1);
                                FightManager.getInstance().gameEndShowTime();
                            } else {
                                // Buying only reports the choice and starts the purchase; the
                                // window stays open until buyCallBack or the close button hides
                                // it.
                                if (GameValue.mFirstRevive == 0) {
                                    phoneGame.getInstance().getHandle(PayConstant.PAY_FirstLast, 2);
                                    phoneGame.getInstance().buyItem(PayConstant.PAY_FirstLast);
                                } else {
                                    phoneGame.getInstance().getHandle(PayConstant.PAY_Last, 2);
                                    phoneGame.getInstance().buyItem(PayConstant.PAY_Last);
                                }
                            }
                        }
                    })));
        }
    };

    private void initMc() {
        fingerMc = MovieClipManager.getInstance().getMovieClip("fingerMc");
        fingerMc.setPosition(270, 45);
        addActor(fingerMc);
    }

    @Override
    public void show() {
        super.show();
        // Registered on every show and removed by name in hide.
        TimerManager.getInstance().addTimer("mFinalBlow", iTimer, 1, 300);
        MusicManager.playSound("audio/dialog.mp3");
        // The fight stays paused while the offer is open; hide resumes it through continueGame.
        FightManager.getInstance().pause();
        addEvent();
        showType();
        setStar2(77, 44);
        setStar3(459, 45);
        playStar();
        // Star and edge effects come from FrameWnd, and the star layer is placed relative to the
        // buy button.
        swapStarLayTo(mBtnBuy);
        playBtnMc();
        setEdgeAction(3);
        setEdgePos1(52, 220);
        setEdgePos2(273, 20);
        setEdgePos3(485, 230);
    }

    private void playBtnMc() {
        mBtnBuyMc = MovieClipManager.getInstance().getMovieClip("buyBtnMc");
        mBtnBuyMc.setPosition(270, 45);
        addActor(mBtnBuyMc);
    }

    private void setBtnBuy(int payId){
        // Button art depends on PayMrg.shenHe: values 1 and 2 use the buy texture and 0 uses the
        // confirm texture. The finger clip is added only for 0 and 2, and any other value changes
        // nothing.
        if (PayMrg.shenHe == 1) {
            mBtnBuy.setTexture("wnd/ff_bt_goumai.png");
            if (fingerMc != null)
                delMc(fingerMc);
        } else if (PayMrg.shenHe == 2) {
            mBtnBuy.setTexture("wnd/ff_bt_goumai.png");
            initMc();
        } else if (PayMrg.shenHe == 0) {
            mBtnBuy.setTexture("wnd/ff_bt_qd.png");
            initMc();
        }
    }

    public void showType() {
        // mFirstRevive 0 selects the first-revive artwork and price; any other value selects the
        // regular revive offer.
        if (GameValue.mFirstRevive == 0) {
            mContext.setTexture("wnd/ff_sczhyj.jpg");
            mTitle.setTexture("wnd/ff_zt_sczhyj.png");
            mTipText.setTexture(PayPrice.getInsance().initPrice(PayConstant.PAY_FirstLast));
            setBtnBuy(PayConstant.PAY_FirstLast);
        } else {
            mContext.setTexture("wnd/ff_zhyj.jpg");
            mTitle.setTexture("wnd/ff_zt_zhyj.png");
            mTipText.setTexture(PayPrice.getInsance().initPrice(PayConstant.PAY_Last));
            setBtnBuy(PayConstant.PAY_Last);
        }
        // PayMrg.definition moves the price text to one of four fixed positions, with 84, 91 as
        // the default.
        if (PayMrg.definition == 2)
            mTipText.setPosition(223, 371);
        else if (PayMrg.definition == 3)
            mTipText.setPosition(0, -210);
        else if (PayMrg.definition == 4)
            mTipText.setPosition(155, 515);
        else
            mTipText.setPosition(84, 91);
        clearChange();
    }

    private void clearChange() {
        // Unless shenHe is 1, the close button is hidden and comes back through a timer with a
        // 2500 interval. The named timer is removed before it is added again, so a repeat show
        // does not leave an earlier timer running.
        if (PayMrg.shenHe != 1) {
            mBtnClose.setVisible(false);
            TimerManager.getInstance().removeTime("FinalBlowWnd");
            TimerManager.getInstance().addTimer("FinalBlowWnd", new ITimerTaskHandle() {
                @Override
                public void onTimerHandle(TaskData data) {
                    mBtnClose.setVisible(true);
                }
            }, 1, 2500);
        }
    }

    @Override
    public void hide() {
        // Removes the listeners and the re-show timer, so iTimer can no longer bring the window
        // back, then resumes the fight and restores the scene state through PayMrg.
        super.hide();
        removeEvent();
        TimerManager.getInstance().removeTime("mFinalBlow");
        if (fingerMc != null)
            fingerMc.remove();
        if (fingerMc != null)
            delMc(fingerMc);
        if (mBtnBuyMc != null) {
            mBtnBuyMc.remove();
            delMc(mBtnBuyMc);
            mBtnBuyMc = null;
        }
        FightManager.getInstance().continueGame();
        PayMrg.getInstance().setSceneState();
    }

    public void buyCallBack() {
        // Success path of the purchase: revives the player and sets mFirstRevive to 1, so later
        // offers use the regular revive price, then saves before closing.
        FightManager.getInstance().revive();
        GameValue.mFirstRevive = 1;
        GameValue.getInstance().savePreferencesData();
        hide();
    }
}
