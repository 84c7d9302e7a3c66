package com.velnenor.zsxxl.fight;

import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.data.RankDataMgr;
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.ui.pass.JieSuanWnd;
import com.velnenor.zsxxl.ui.pass.UpgradeWnd;
import com.velnenor.zsxxl.ui.pay.FinalBlowWnd;
import com.velnenor.zsxxl.ui.pay.LoginPackWnd;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.pay.TongGuanWnd;
import org.junit.Test;

import static org.junit.Assert.*;

/** The end of a game: time up, the revive offer, the result and the level-up rewards. */
public class FightEndTest extends FightTestBase {

	@Test
	public void timeUpOffersReviveThenShowsTheResult() throws Exception {
		backToWorld();
		PayMrg.shenHe = 1;
		int best = Math.max(700, GuanDataMgr.getInstance().getGuanMaxScore(1));
		startLevel1();
		setField("mScore", 700);
		setField("mTimeLeft", 100);
		assertTrue("time up leads to the revive offer",
				runUntil(() -> FinalBlowWnd.getInsance().getParent() != null, 5000));
		assertTrue(FightManager.isGameing());
		assertEquals(0, timeLeftMs());
		// a bought revive gives 10 s and the game goes on
		tap(FinalBlowWnd.getInsance().findActor("btnBuy"));
		assertTrue(runUntil(() -> FinalBlowWnd.getInsance().getParent() == null, 2000));
		assertTrue(timeLeftMs() > 9000);
		runFor(100);
		assertTrue(timeLeftMs() < 10000);
		// time up again; this time the offer is closed
		setField("mTimeLeft", 100);
		assertTrue(runUntil(() -> FinalBlowWnd.getInsance().getParent() != null, 5000));
		runFor(200);
		assertEquals("the offer pauses the game", 0, timeLeftMs());
		tap(FinalBlowWnd.getInsance().findActor("btnClose"));
		assertTrue(runUntil(() -> JieSuanWnd.getInstance().getParent() != null, 2000));
		assertFalse(FightManager.isGameing());
		assertEquals(best, GuanDataMgr.getInstance().getGuanMaxScore(1));
		// no level gained (700 of the 1000 or 2000 needed): the button leads back to the world
		runFor(300);
		tap(JieSuanWnd.getInstance().findActor("btnOk"));
		assertTrue(runUntil(() -> game.getGameState() == WorldState.getInstance(), 2000));
		assertNull(JieSuanWnd.getInstance().getParent());
	}

	@Test
	public void levelGainedLeadsToRewardsWithVipGoldBonus() throws Exception {
		backToWorld();
		PayMrg.shenHe = 0;
		GameValue.mVipLv = 1;
		GameValue.playerLV = 1;
		GameValue.mCurrLvExp = 0;
		startLevel1();
		setField("mScore", 1000);
		int gold = GameValue.JINBI;
		FightManager.getInstance().gameEndShowTime();
		assertEquals(2, GameValue.playerLV);
		runFor(300);
		tap(JieSuanWnd.getInstance().findActor("btnOk"));
		// point 5: the bonus pack first, then on its close the rewards of level 2
		assertTrue(runUntil(() -> LoginPackWnd.getInsance().getParent() != null, 2000));
		assertTrue(runUntil(() -> LoginPackWnd.getInsance().findActor("btnClose").isVisible(), 3000));
		tap(LoginPackWnd.getInsance().findActor("btnClose"));
		assertTrue(runUntil(() -> UpgradeWnd.getInstance().getParent() != null, 2000));
		assertTrue(RankDataMgr.getInstance().getLvArr().isEmpty());
		// level 2 gives 200 gold, with VIP 20 % more, and one item 1002
		int item = GameValue.getInstance().getItemNumById(RoleType.Type_loudou);
		runFor(300);
		tap(UpgradeWnd.getInstance().findActor("btnReceive"));
		assertTrue(runUntil(() -> GameValue.JINBI == gold + 240, 3000));
		assertTrue(runUntil(() -> UpgradeWnd.getInstance().getParent() != null
				&& UpgradeWnd.getInstance().isTouchable(), 2000));
		runFor(300);
		tap(UpgradeWnd.getInstance().findActor("btnReceive"));
		assertTrue(runUntil(() -> GameValue.getInstance().getItemNumById(RoleType.Type_loudou) == item + 1, 3000));
		// the last reward: point 6, the level-clear offer, whose close leads to the world
		assertTrue(runUntil(() -> TongGuanWnd.getInsance().getParent() != null, 2000));
		TongGuanWnd.getInsance().hide();
		assertSame(WorldState.getInstance(), game.getGameState());
		assertNull(JieSuanWnd.getInstance().getParent());
		UpgradeWnd.getInstance().hide(); // hidden already: nothing more to take off
	}
}
