/*
 * Checks that the game keeps working when its server is broken. First an HTTP server answers every
 * path with status 500 and a cut-off JSON body. Then that server is stopped and the rank window is
 * shown again with nothing listening.
 */
package com.velnenor.zsxxl.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.velnenor.zsxxl.GameTest;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.ui.pay.PayConstant;
import com.velnenor.zsxxl.ui.pay.PayMrg;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** A failing game server, then none: the game goes on with its built-in configuration and empty lists. */
public class RankOfflineTest extends GameTest {
	@Test
	public void failingOrUnreachableServerLeavesGameRunning() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into the zsxxl.server
		// property.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		s.createContext("/", ex -> {
			// The JSON breaks off inside the first entry, so the body cannot be parsed even apart
			// from the 500 status.
			byte[] b = "{\"selfRank\":1,\"week\":[{\"user\":\"a\"".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(500, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		s.start();
		System.setProperty("zsxxl.server", "http://127.0.0.1:" + s.getAddress().getPort());
		toWorld();
		RankWnd.getInstance().show();
		runFor(1000);
		// Once the server is stopped, the hide and show below make the window ask again with no
		// server listening.
		s.stop(0);
		RankWnd.getInstance().hide();
		RankWnd.getInstance().show();
		runFor(1000);
		// The game stays on the world screen, and the rank fields keep their empty starting
		// values. shenHe stays 1 and the HuoYan pay item stays shown, which RankWndTest sees
		// replaced when a valid configuration arrives.
		assertSame(WorldState.getInstance(), game.getGameState());
		assertTrue(RankWnd.getInstance().rankList.isEmpty());
		assertEquals(0, RankWnd.getInstance().oneselfRank);
		assertEquals(1, PayMrg.shenHe);
		assertTrue(PayMrg.getInstance().IsShowUi(PayConstant.PAY_HuoYan));
	}
}
