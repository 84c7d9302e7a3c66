package com.velnenor.zsxxl.fight;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.ui.PauseWnd;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.pay.TiliWnd;
import org.junit.Test;

import static org.junit.Assert.*;

/** The level start from the world map, and Back with PauseWnd's three buttons. */
public class FightPauseTest extends FightTestBase {

	/** PauseWnd's buttons in the order it adds them: continue, restart, back to the world. */
	private static Actor pauseBtn(int i) {
		return PauseWnd.getInstance().getChildren().get(1 + i);
	}

	@Test
	public void levelStartSpendsStaminaAndRunsTheCountdown() throws Exception {
		backToWorld();
		GameValue.TILI = 3;
		tapLevel1(); // a quick second tap starts nothing more
		startLevel1();
		assertEquals(2, GameValue.TILI);
		assertEquals(1, FightManager.mCurrGuan);
		assertNotNull(FightUIWnd.getInstance().getParent());
		int t = timeLeftMs();
		runFor(300);
		assertTrue(timeLeftMs() < t);
	}

	@Test
	public void noStaminaOpensTheStaminaOffer() {
		backToWorld();
		PayMrg.shenHe = 0;
		GameValue.TILI = 0;
		tapLevel1();
		assertTrue(runUntil(() -> TiliWnd.getInsance().getParent() != null, 2000));
		assertSame(WorldState.getInstance(), game.getGameState());
		TiliWnd.getInsance().hide();
		PayMrg.shenHe = 1;
	}

	@Test
	public void backPausesAndPauseWndButtonsAct() throws Exception {
		backToWorld();
		GameValue.TILI = 5;
		startLevel1();
		back();
		assertTrue(PauseWnd.getIsShow());
		int t = timeLeftMs();
		runFor(300);
		assertEquals("the countdown stops while paused", t, timeLeftMs());
		back(); // a window is open: Back does nothing more
		// continue; a tap on back within its press does not act as well
		tap(pauseBtn(0));
		tap(pauseBtn(2));
		assertTrue(runUntil(() -> !PauseWnd.getIsShow(), 2000));
		runFor(100);
		assertTrue(FightManager.isGameing());
		assertTrue(timeLeftMs() < t);
		// restart: the level again from 60 s, for one stamina
		setField("mTimeLeft", 20000);
		int tili = GameValue.TILI;
		tap(FightUIWnd.getInstance().findActor("btnPause"));
		assertTrue(PauseWnd.getIsShow());
		tap(pauseBtn(1));
		assertTrue(runUntil(() -> !PauseWnd.getIsShow(), 2000));
		assertTrue(FightManager.getCurrGameLeft() > 55);
		assertEquals(tili - 1, GameValue.TILI);
		runFor(100);
		assertTrue("the restarted game runs", timeLeftMs() < 60000);
		// back to the world
		back();
		tap(pauseBtn(2));
		assertTrue(runUntil(() -> game.getGameState() == WorldState.getInstance(), 2000));
		assertFalse(FightManager.isGameing());
		assertNull(FightUIWnd.getInstance().getParent());
		assertTrue(GuanDataMgr.isGameBack);
	}
}
