/*
 * Exercises the rank window and the channel configuration against a live GameServer on a local
 * port. The server and the configuration file are set up once for the class, before the game
 * enters the world. One test waits for the file's values to show in PayMrg. The other sends
 * scores, reads them back ranked, scrolls the list, moves the server's clock one week ahead and
 * starts a game from the window. The class shares one game and one server, and the clock offset is
 * never undone.
 */
package com.velnenor.zsxxl.ui.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.velnenor.zsxxl.GameTest;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.PayHandle;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.gameState.FightState;
import com.velnenor.zsxxl.ui.loginReward.LoginReward;
import com.velnenor.zsxxl.ui.pay.PayConstant;
import com.velnenor.zsxxl.ui.pay.PayMrg;

import gameserver.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rank window and the channel configuration against the stand-in server. */
public class RankWndTest extends GameTest {
	/**
	 * Shared by both tests; sentScoresComeBackRankedAndScroll replaces its clock, and the new
	 * clock stays for any test run after it.
	 */
	private static GameServer server;

	@BeforeClass
	public static void start() throws Exception {
		// Every field is a string, and list entries pair two numbers with '&'.
		File cfg = File.createTempFile("channel", ".json");
		Files.write(cfg.toPath(), ("{\"shenHe\":\"0\",\"def\":\"3\",\"libaoIcon\":\"0\",\"openRank\":\"1\","
				+ "\"poplist\":[\"16&1015\"],\"rankCode\":[\"1&7\"],\"openPayList\":[\"1010&1\",\"1003&0\"]}")
				.getBytes("UTF-8"));
		// Both properties are set before toWorld starts the game.
		System.setProperty("zsxxl.channel", cfg.getPath());
		server = GameServer.start(0);
		System.setProperty("zsxxl.server", "http://127.0.0.1:" + server.getPort());
		toWorld();
		LoginReward.getInstance().hide(); // the day's reward pops up over the world
	}

	@Test
	public void channelConfigChangesPayMrg() {
		// The configuration comes in while the game runs, so the test polls for up to 3000 ms
		// until shenHe turns 0.
		assertTrue(runUntil(new Callable<Boolean>() {
			public Boolean call() {
				return PayMrg.shenHe == 0;
			}
		}, 3000));
		PayMrg p = PayMrg.getInstance();
		// The file's strings come back as numbers, for example "def":"3" gives definition 3 and
		// "1&7" gives rank code 7 for 1.
		assertEquals(3, PayMrg.definition);
		assertEquals(0, PayMrg.libaoIcon);
		assertTrue(PayMrg.isSepTime);
		assertEquals(PayConstant.PAY_HaoLi, p.getPopByPayId(16));
		assertEquals(7, p.getRankCode(1));
		assertTrue(p.IsShowUi(PayConstant.PAY_Vip));
		assertFalse(p.IsShowUi(PayConstant.PAY_ZhaDan));
		assertFalse(p.IsShowUi(PayConstant.PAY_HuoYan)); // the built-in list is replaced
	}

	@Test
	public void sentScoresComeBackRankedAndScroll() throws Exception {
		final String me = GameValue.EMEI;
		// Twelve players, p0 to p11, score 1000 down to 890 in steps of 10. The own score of 995
		// falls between p0 (1000) and p1 (990), so it takes place 2 and p11 is last, at 13.
		for (int i = 0; i < 12; i++) {
			GameValue.EMEI = "p" + i;
			PayHandle.getInstance().sendRank(1000 - i * 10);
		}
		GameValue.EMEI = me;
		PayHandle.getInstance().sendRank(995);
		assertTrue(runUntil(new Callable<Boolean>() {
			public Boolean call() {
				return server.place(me) == 2 && server.place("p11") == 13;
			}
		}, 3000));
		PayHandle.getInstance().sendRank(10); // lower: the best stays
		runFor(300);

		final RankWnd w = RankWnd.getInstance();
		w.show();
		assertTrue(runUntil(new Callable<Boolean>() {
			public Boolean call() {
				return w.oneselfRank == 2;
			}
		}, 3000));
		assertEquals(13, w.rankList.size());
		assertEquals(me, w.rankList.get(1).IMEI);
		assertEquals(995, w.rankList.get(1).fen);
		// The row shows the player's city, not the id the score was sent under.
		assertEquals("" + GameValue.city, ((Label) ((Group) w.findActor("row1")).findActor("name")).getText().toString());
		// Only the first rows fit the window, so the last of the 13 rows starts hidden.
		assertTrue(w.findActor("row0").isVisible());
		assertFalse(w.findActor("row12").isVisible());

		// a drag up past the end: the list follows, then eases back to its last row
		InputProcessor in = Gdx.input.getInputProcessor();
		// The finger moves 500 pixels up in total: from y 600 to 400, then to 100.
		in.touchDown(270, 600, 0, 0);
		in.touchDragged(270, 400, 0);
		in.touchDragged(270, 100, 0);
		in.touchUp(270, 100, 0, 0);
		runFor(800);
		// After easing back, rows 6 to 12 (seven rows) are shown and row 5 is out of view.
		assertFalse(w.findActor("row5").isVisible());
		assertTrue(w.findActor("row6").isVisible());
		assertTrue(w.findActor("row12").isVisible());

		// the next week: this week's list is empty, last week's holds the place and a code
		server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(7));
		// Showing the window again makes it ask the server, which now counts in the next week.
		w.show();
		assertTrue(runUntil(new Callable<Boolean>() {
			public Boolean call() {
				return w.oneselfRankLast == 2;
			}
		}, 3000));
		assertEquals(0, w.oneselfRank);
		// With this week's list empty, no row actors exist at all.
		assertNull(w.findActor("row0"));
		tap(w.findActor("btnLastWeek"));
		assertEquals(995, w.rankLastList.get(1).fen);
		assertTrue(w.findActor("row12") != null);
		// The exchange code ends with the place last week, 2.
		assertTrue(GameValue.duihuan.endsWith("-2"));

		// Play starts a fight in mode 2 and takes the rank window off the stage.
		tap(w.findActor("btnPlay"));
		assertEquals(2, FightManager.gameMode);
		assertSame(FightState.getInstance(), game.getGameState());
		assertNull(w.getParent());
	}
}
