package com.velnenor.zsxxl.gameState;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.gameState.IGameState;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.fight.FightUIWnd;
import com.velnenor.zsxxl.ui.PauseWnd;
import com.velnenor.zsxxl.ui.guide.FightGuide;
import com.velnenor.zsxxl.ui.pass.JieSuanWnd;

/**
 * The fight screen: plays FightManager.mCurrGuan from its start until the result is left.
 */
public class FightState implements IGameState {
	private static FightState mInstance;
	private boolean mGuideShown;

	public static FightState getInstance() {
		if (null == mInstance)
			mInstance = new FightState();
		return mInstance;
	}

	private FightState() {
	}

	@Override
	public void gameStateEnter() {
		FightManager.getInstance().startGame();
		FightUIWnd.getInstance().show();
		MusicManager.playFightBgMusic();
		// the guide comes once, on the first game of a new player
		if (GameValue.mIsFirstGame && !mGuideShown) {
			mGuideShown = true;
			FightGuide.getInstance().show();
		}
	}

	@Override
	public void gameStateUpdate(int time) {
		FightManager.getInstance().update(time);
		FightUIWnd.getInstance().refreshTime();
	}

	@Override
	public void gameStateExit() {
		FightManager.getInstance().stopGame();
		FightUIWnd.getInstance().hide();
		// the result stays open when its pay window leads back to the world
		if (JieSuanWnd.getInstance().getParent() != null)
			JieSuanWnd.getInstance().hide();
		if (FightGuide.getInstance().getParent() != null)
			FightGuide.getInstance().hide();
		MusicManager.stopFightBgMusic();
	}

	/** Back pauses a running game unless a window (they sit on the caption layer) is open. */
	@Override
	public void gameStateEsc() {
		if (FightManager.isGameing() && !UIManager.getInstance().getCapLay().hasChildren())
			PauseWnd.getInstance().show();
	}
}
