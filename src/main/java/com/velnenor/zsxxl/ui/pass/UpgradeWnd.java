/*
 * Shows level-up rewards one item at a time for the level in mLv, and lets the player collect each
 * item in turn. show builds the effect clips, parses the reward string for mLv into two parallel
 * lists of item ids and counts, and adds a panel for the item at index. Pressing the receive
 * button flies that reward out, hides the window and sets a timer that shows it again, so each
 * cycle moves to the next item. When the list runs out, the next pending level is taken from
 * RankDataMgr; with none left, play returns to the world state or the pay window opens.
 */
package com.velnenor.zsxxl.ui.pass;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.MovieClip;
import com.Major.plugins.display.MovieClipManager;
import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.Major.plugins.utils.ITimerTaskHandle;
import com.Major.plugins.utils.TaskData;
import com.Major.plugins.utils.TimerManager;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.data.RankData;
import com.velnenor.zsxxl.data.RankDataMgr;
import com.velnenor.zsxxl.data.VipData;
import com.velnenor.zsxxl.data.VipDataMgr;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.ui.exchange.FlyGoods;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.rank.RankWnd;

import java.util.ArrayList;

public class UpgradeWnd extends UISprite {
    private static UpgradeWnd mInstance;
    private SeriesSprite mSerLv;
    /**
     * Level whose rewards are shown; a value of 1 makes the receive button leave the window
     * instead of granting anything.
     */
    private int mLv = 1;
    private Sprite_m btnReceive;
    private MovieClip mRotate1;
    private MovieClip mRotate2;
    private MovieClip mStar;
    /**
     * Position in mIdArr and mNumArr of the reward now on display; it survives hide and show so
     * each re-show moves to the next entry.
     */
    private int index = 0;
    /**
     * Item ids parsed from the level's reward string, index-aligned with mNumArr.
     */
    private ArrayList<Integer> mIdArr = new ArrayList<>();
    private ArrayList<Integer> mNumArr = new ArrayList<>();
    private MovieClip fingerMc;
    UpgradeProItem item;
    /**
     * The button first plays a short shrink-and-restore scale, then acts in the Runnable, so the
     * choice runs only after the animation ends.
     */
    private IEventCallBack<TouchEvent> OnTouchList = new IEventCallBack<TouchEvent>() {
        @Override
        public void onEventCallBack(final TouchEvent data) {
            if (data.getListenerTarget() == UpgradeWnd.this.btnReceive)
                data.getTarget().addAction(
                        Actions.sequence(
                                Actions.scaleTo(0.8f, 0.8f, 0.1f),
                                Actions.scaleTo(1, 1, 0.1f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mLv > 1) {
                                            getReceive();
                                        } else {
                                            GuanDataMgr.isGameBack = true;
                                            phoneGame.getInstance().setGameState(WorldState.getInstance());
                                            if (FightManager.gameMode == 2)
                                                RankWnd.getInstance().show();
                                            JieSuanWnd.getInstance().hide();
                                            UpgradeWnd.this.hide();
                                        }
                                    }
                                })
                        )
                );
        }
    };

    public static UpgradeWnd getInstance() {
        if (mInstance == null) {
            mInstance = new UpgradeWnd();
        }
        return mInstance;
    }

    public UpgradeWnd() {
        super(UIManager.getInstance().getTopLay(), "upgradeWnd", UIShowType.SCALE);
        // Centres the window horizontally on the UI layer at a fixed height of 60.
        setPosition((UIManager.UILayWidth - super.getWidth()) * 0.5f, 60);
        btnReceive = findActor("btnReceive");
        btnReceive.setPosition((UIManager.UILayWidth - btnReceive.getWidth()) * 0.5f, btnReceive.getY());
        mSerLv = SeriesSprite.getObj();
        addActor(mSerLv);
        btnReceive.setTexture("wnd/dh_btn_lq.png");
    }

    private void updataUpgrade() {
        mSerLv.setDisplay(GameUtils.getAssetUrl(8, mLv));
        mSerLv.setPosition((getWidth() - mSerLv.getWidth()) * 0.5f, 600);
    }

    private void initMc() {
        mStar = MovieClipManager.getInstance().getMovieClip("upgradeStarMc");
        mRotate1 = MovieClipManager.getInstance().getMovieClip("upgradeTop");
        mRotate2 = MovieClipManager.getInstance().getMovieClip("upgradeBtm");
        mStar.setPosition(258, 410);
        mRotate1.setPosition(262, 293);
        mRotate2.setPosition(255, 290);
    }

    public void show() {
        super.show();
        MusicManager.playSound("audio/level_up.mp3");
        initMc();
        proInfo();
        updataUpgrade();
        addEvent();
    }

    /**
     * Clears the effect clips, the item panel, both reward lists and the pending re-show timer;
     * the touch listener added in show is left in place.
     */
    public void hide() {
        super.hide();
        deleteMc();
        if (item != null) item.remove();
        // Each removeAll empties the whole list, so the loop does its work on the first pass.
        if (mIdArr.size() != 0)
            for (int i = 0; i < mIdArr.size(); i++)
                mIdArr.removeAll(mIdArr);
        if (mNumArr.size() != 0)
            for (int i = 0; i < mNumArr.size(); i++)
                mNumArr.removeAll(mNumArr);
        TimerManager.getInstance().removeTime("mTimer");
    }

    private void deleteMc() {
        // Already hidden: show has not made the clips again.
        if (mStar == null)
            return;
        mStar.remove();
        mRotate1.remove();
        mRotate2.remove();
        delMc(mStar);
        delMc(mRotate1);
        delMc(mRotate2);
        mStar = null;
        mRotate1 = null;
        mRotate2 = null;
        if (fingerMc != null) {
            fingerMc.remove();
            delMc(fingerMc);
            fingerMc = null;
        }
    }

    private void addEvent() {
        btnReceive.addEventListener("TouchDown", OnTouchList);
    }

    /**
     * Actors are added in this order so that the rotating clips sit under the item panel and the
     * star clip sits above it.
     */
    private void proInfo() {
        addActor(mRotate2);
        addActor(mRotate1);
        SaveProData();
        // Relies on index being within the lists that SaveProData has just filled; getReceive
        // keeps it below the list size.
        item = new UpgradeProItem(mIdArr.get(index), mNumArr.get(index));
        item.setPosition((super.getWidth() - item.getWidth()) * 0.5f + 1, 245);
        item.updataNum();
        addActor(item);
        addActor(mStar);
        // The pointing finger over the button appears only when PayMrg.shenHe is not 1.
        if (PayMrg.shenHe != 1) {
            fingerMc = MovieClipManager.getInstance().getMovieClip("fingerMc");
            fingerMc.setPosition(270, 37);
            addActor(fingerMc);
        }
    }

    private RankData getProTable() {
        return RankDataMgr.getInstance().getRankMap(mLv);
    }

    /**
     * Rebuilds both lists from the current level's mProArr, which holds entries split by ";" with
     * an id and a count split by "#"; for example "3#100;5#2" gives ids [3, 5] and counts [100,
     * 2]. An entry without "#" or with a non-numeric part throws.
     */
    private void SaveProData() {
        if (mIdArr.size() != 0)
            for (int i = 0; i < mIdArr.size(); i++)
                mIdArr.removeAll(mIdArr);
        if (mNumArr.size() != 0)
            for (int i = 0; i < mNumArr.size(); i++)
                mNumArr.removeAll(mNumArr);
        String[] arr = getProTable().mProArr.split(";");
        for (int i = 0; i < arr.length; i++) {
            String[] mArr = arr[i].split("#");
            mIdArr.add(Integer.valueOf(mArr[0]));
            mNumArr.add(Integer.valueOf(mArr[1]));
        }
    }

    public void setRewardLv(int lv) {
        mLv = lv;
    }

    //判断是否为VIP
    private boolean IsVip() {
        return GameValue.mVipLv > 0;
    }

    //VIP数据表
    private VipData getVipData() {
        return VipDataMgr.getInstance().getVipData();
    }

    //等级数据列表
    private ArrayList<Integer> getLvArr() {
        return RankDataMgr.getInstance().getLvArr();
    }

    private void getReceive() {
        // Grants the reward at index, then either queues the next item of this level, moves to the
        // next pending level, or ends the reward sequence when no levels remain.
        int proNum = mNumArr.get(index);
        if (IsVip() && mIdArr.get(index) == RoleType.jinbi) {
            // VIP players get a percentage bonus on gold: a count of 100 with tgJinBiReward 20
            // gives f = 0.2 and 100 + 20 = 120. The cast to int truncates before Math.round, so
            // fractions are dropped.
            float f = getVipData().tgJinBiReward / 100f;
            proNum = Math.round((int) ((proNum + proNum * f)));
        }
        FlyGoods.getObj().playFly2(mIdArr.get(index), proNum, UIManager.getInstance().getTipLay(), 340);
        index++;
        // Touch stays off until the timer re-shows the window, so taps during the gap cannot grant
        // the same reward twice.
        setTouchable(Touchable.disabled);
        if (index == mIdArr.size()) {
            index = 0;
            // No further levels are pending, so the sequence ends here and touch is turned back
            // on, because no timer will run.
            if (getLvArr().size() == 0) {
                if (PayMrg.shenHe != 1)
                    PayMrg.getInstance().showPayUI(6);
                else {
                    GuanDataMgr.isGameBack = true;
                    phoneGame.getInstance().setGameState(WorldState.getInstance());
                    if (FightManager.gameMode == 2)
                        RankWnd.getInstance().show();
                    JieSuanWnd.getInstance().hide();
                }
                hide();
                setTouchable(Touchable.enabled);
                return;
            }
            // Takes the next pending level off the front of the shared list, so it is not granted
            // again.
            setRewardLv(getLvArr().remove(0));
        }
        // hide must come before addTimer, because hide removes the "mTimer" timer and would cancel
        // the re-show otherwise.
        hide();
        TimerManager.getInstance().addTimer("mTimer", iTimer, 1, 300);
        GameValue.getInstance().savePreferencesData();
    }

    /**
     * Re-shows the window, which reparses the level's rewards and displays the entry at the new
     * index, then turns touch back on.
     */
    private ITimerTaskHandle iTimer = new ITimerTaskHandle() {
        @Override
        public void onTimerHandle(TaskData data) {
            UpgradeWnd.this.show();
            UpgradeWnd.this.setTouchable(Touchable.enabled);
        }
    };
}
