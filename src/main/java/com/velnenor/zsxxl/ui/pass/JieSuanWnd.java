package com.velnenor.zsxxl.ui.pass;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.data.RankDataMgr;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.guide.SceneGuide;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.rank.RankWnd;

import java.util.ArrayList;

/**
 * The result of a game: its score and the level's best. Showing it books the score (best score of
 * the level, the player's experience); its button goes on to the level-up rewards or the world.
 */
public class JieSuanWnd extends UISprite {
	private static JieSuanWnd mInstance;
	private Sprite_m mBtnOk;
	private SeriesSprite mScore;
	private SeriesSprite mBest;

	public static JieSuanWnd getInstance() {
		if (null == mInstance)
			mInstance = new JieSuanWnd();
		return mInstance;
	}

	private JieSuanWnd() {
		super(UIManager.getInstance().getTopLay(), "jieSuanWnd", UIShowType.SCALE);
		setPosition((UIManager.UILayWidth - getWidth()) * 0.5f, (UIManager.UILayHeight - getHeight()) * 0.5f);
		mBtnOk = findActor("btnOk");
		mBtnOk.addEventListener("touchUp", onOk);
		mScore = SeriesSprite.getObj();
		addActor(mScore);
		mBest = SeriesSprite.getObj();
		addActor(mBest);
	}

	@Override
	public void show() {
		super.show();
		int score = FightManager.getInstance().getScore();
		// a rank game counts for the rank list, not for a level
		if (FightManager.gameMode != 2)
			GuanDataMgr.getInstance().setGuanMaxScore(FightManager.mCurrGuan, score);
		RankDataMgr.getInstance().addExp(score);
		// a first game's result moves the world map's guide on to the next level and the rank
		SceneGuide.isShow = true;
		GameValue.getInstance().savePreferencesData();
		mScore.setDisplay(GameUtils.getAssetUrl(2, score));
		mScore.setPosition((getWidth() - mScore.getWidth()) * 0.5f, getHeight() * 0.6f);
		mBest.setDisplay(GameUtils.getAssetUrl(2, GuanDataMgr.getInstance().getGuanMaxScore(FightManager.mCurrGuan)));
		mBest.setPosition((getWidth() - mBest.getWidth()) * 0.5f, getHeight() * 0.4f);
		setTouchable(Touchable.enabled);
	}

	private IEventCallBack<TouchEvent> onOk = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			// one press only: the window stays under what follows
			setTouchable(Touchable.disabled);
			ArrayList<Integer> lvArr = RankDataMgr.getInstance().getLvArr();
			if (PayMrg.shenHe != 1) {
				// the pay window's hide goes on through PayMrg.setSceneState
				PayMrg.getInstance().showPayUI(lvArr.isEmpty() ? 6 : 5);
			} else if (!lvArr.isEmpty()) {
				// with shenHe 1 no pay window shows: go on as setSceneState would
				UpgradeWnd.getInstance().setRewardLv(lvArr.remove(0));
				UpgradeWnd.getInstance().show();
			} else {
				GuanDataMgr.isGameBack = true;
				phoneGame.getInstance().setGameState(WorldState.getInstance());
				if (FightManager.gameMode == 2)
					RankWnd.getInstance().show();
			}
		}
	};
}
