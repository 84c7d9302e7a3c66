package com.velnenor.zsxxl.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velnenor.zsxxl.GameTest;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.ui.pay.PayMrg;

import java.net.ServerSocket;

import org.junit.Test;

/** No game server: the game goes on with its built-in configuration and empty lists. */
public class RankOfflineTest extends GameTest {
	@Test
	public void unreachableServerLeavesGameRunning() throws Exception {
		ServerSocket s = new ServerSocket(0);
		s.close();
		System.setProperty("zsxxl.server", "http://127.0.0.1:" + s.getLocalPort());
		toWorld();
		RankWnd.getInstance().show();
		runFor(1000);
		assertSame(WorldState.getInstance(), game.getGameState());
		assertTrue(RankWnd.getInstance().rankList.isEmpty());
		assertEquals(0, RankWnd.getInstance().oneselfRank);
		assertEquals(1, PayMrg.shenHe);
		assertTrue(PayMrg.getInstance().IsShowUi(1004));
	}
}
