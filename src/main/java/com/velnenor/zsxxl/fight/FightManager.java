package com.velnenor.zsxxl.fight;

import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.PayHandle;
import com.velnenor.zsxxl.data.MallDataMgr;
import com.velnenor.zsxxl.item.ItemShootMgr;
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.ui.TimeUpWnd;
import com.velnenor.zsxxl.ui.guide.FightGuide;
import com.velnenor.zsxxl.ui.pass.JieSuanWnd;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.pay.TiliWnd;

/**
 * Runs one game of the level mCurrGuan: its countdown and its score. The match-three board is not
 * part of this code, so nothing adds to the score here.
 */
public class FightManager {
	/** A game lasts 60 s. */
	private static final int GAME_TIME = 60000;
	/** A revive gives 10 s back. */
	private static final int REVIVE_TIME = 10000;

	/** The level being played. */
	public static int mCurrGuan;
	/** 1 a level game, 2 a rank game (its score goes to the rank server). */
	public static int gameMode;

	private static FightManager mInstance;
	private int mTimeLeft;
	private int mScore;
	private boolean mGameing;
	private boolean mPause;

	public static FightManager getInstance() {
		if (null == mInstance)
			mInstance = new FightManager();
		return mInstance;
	}

	/** Whole seconds left, rounded up; 0 when no game ran. */
	public static int getCurrGameLeft() {
		return null == mInstance ? 0 : (mInstance.mTimeLeft + 999) / 1000;
	}

	/** True while a game runs, paused or not, until it ends. */
	public static boolean isGameing() {
		return null != mInstance && mInstance.mGameing;
	}

	public int getScore() {
		return mScore;
	}

	/** Starts the level mCurrGuan with full time and no score. */
	public void startGame() {
		mTimeLeft = GAME_TIME;
		mScore = 0;
		mPause = false;
		mGameing = true;
	}

	/** Ends the game without a result, as when the fight screen is left. */
	public void stopGame() {
		mGameing = false;
	}

	/** Counts the time down while a game runs unpaused; at 0 shows TimeUpWnd, which pauses. */
	public void update(int ms) {
		if (!mGameing || mPause)
			return;
		mTimeLeft -= ms;
		if (mTimeLeft <= 0) {
			mTimeLeft = 0;
			TimeUpWnd.getInstance().show();
		}
	}

	public void pause() {
		mPause = true;
	}

	public void continueGame() {
		mPause = false;
	}

	/**
	 * Starts the level again for one stamina (the restart button shows its cost). With none left the
	 * game goes on and the stamina offer is made, as on the world screen.
	 */
	public void restStart() {
		if (GameValue.TILI > 0) {
			GameValue.TILI--;
			startGame();
			return;
		}
		continueGame();
		if (PayMrg.shenHe == 1)
			MallDataMgr.getInstance().flyText(RoleType.tili);
		else
			TiliWnd.getInsance().show();
	}

	/** Time given back by a bought revive; the game goes on. */
	public void revive() {
		mTimeLeft += REVIVE_TIME;
		mGameing = true;
		mPause = false;
	}

	/** Ends the game and shows the result (the fight guide, if still open, goes); a rank game sends its score. */
	public void gameEndShowTime() {
		if (!mGameing)
			return;
		mGameing = false;
		if (FightGuide.getInstance().getParent() != null)
			FightGuide.getInstance().hide();
		if (gameMode == 2)
			PayHandle.getInstance().sendRank(mScore);
		JieSuanWnd.getInstance().show();
	}

	public void lockShootItem(int roleType) {
		ItemShootMgr.setIsSelectedById(roleType, true);
	}
}
