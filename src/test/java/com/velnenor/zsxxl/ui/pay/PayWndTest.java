/*
 * Drives PayMrg's windows on the running game through a bridge that either reports each purchase
 * paid or passes it to the launcher's own billing, recording every item id asked for. The tests
 * check which window each pay point opens, that closed points open nothing, that an unpaid buy
 * reaches Billing and grants nothing, and that a paid buy grants goods, unlocks levels and closes.
 * All tests share one bridge and its paid flag, so each test sets the flag it needs before buying.
 */
package com.velnenor.zsxxl.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import channel.Billing;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.velnenor.zsxxl.GameTest;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.desktop.DesktopLauncher;
import com.velnenor.zsxxl.item.ItemShootMgr;
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.ui.loginReward.LoginReward;
import com.velnenor.zsxxl.ui.world.MainWnd;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class PayWndTest extends GameTest {
	/** The launcher's bridge; when paid is set it reports each purchase paid instead (tests only). */
	static class TestBridge extends DesktopLauncher.Bridge {
		boolean paid;
		/**
		 * Every id passed to buyItem is kept in order, paid or not; last reads the newest one and
		 * fails when nothing has been asked yet.
		 */
		final List<Integer> asked = new ArrayList<Integer>();

		@Override
		protected void buyItem(int itemId) {
			asked.add(itemId);
			if (paid)
				notifyRes(itemId, true);
			else
				super.buyItem(itemId);
		}

		int last() {
			return asked.get(asked.size() - 1);
		}
	}

	private static TestBridge bridge;

	@BeforeClass
	public static void start() {
		bridge = new TestBridge();
		toWorld(bridge);
	}

	/**
	 * A window counts as shown once it has a parent; this waits up to 1.5 s of frames for that.
	 */
	private static boolean shows(Group w) {
		return runUntil(() -> w.getParent() != null, 1500);
	}

	private static void press(Group w, String button) {
		press(w.findActor(button));
	}

	private static PayInfoWnd[] all() {
		return new PayInfoWnd[] { TiliWnd.getInsance(), JinBiWnd.getInsance(), ProductWnd.getInsance(),
				TongGuanWnd.getInsance(), UnlockBombWnd.getInsance(), UnlockFlameWnd.getInsance() };
	}

	/**
	 * The stamina id reads GameValue.TILI directly, and other ids read the item count.
	 */
	private static int count(int propId) {
		return propId == RoleType.tili ? GameValue.TILI : GameValue.getInstance().getItemNumById(propId);
	}

	@Test
	public void payPointsOpenTheirWindowsUnlessClosed() {
		// the channel maps the extra points 20 and 21 to the stamina and gold packs
		bridge.setChannelCfg("{poplist:[\"20&1008\",\"21&1009\"]}");
		// Each point must open its own window and none of the other five, and that window is
		// hidden before the next row so the check holds for every row.
		Object[][] rows = { { 6, TongGuanWnd.getInsance() }, { 7, ProductWnd.getInsance() },
				{ 8, UnlockBombWnd.getInsance() }, { 9, UnlockFlameWnd.getInsance() },
				{ 20, TiliWnd.getInsance() }, { 21, JinBiWnd.getInsance() } };
		for (Object[] row : rows) {
			PayInfoWnd w = (PayInfoWnd) row[1];
			PayMrg.getInstance().showPayUI((Integer) row[0]);
			assertTrue("point " + row[0], shows(w));
			for (PayInfoWnd other : all())
				assertTrue("point " + row[0], other == w || other.getParent() == null);
			w.hide();
		}
		// With every pay item closed, none of showPayUI, showWnd or show may leave any of the six
		// windows up after 700 ms of frames.
		for (int id : new int[] { PayConstant.PAY_ZhaDan, PayConstant.PAY_HuoYan, PayConstant.PAY_Tili,
				PayConstant.PAY_JinBi, PayConstant.PAY_DaoJu, PayConstant.PAY_TongGuan })
			bridge.ClosePay(id);
		try {
			PayMrg.getInstance().showPayUI(6);
			for (PayInfoWnd w : all())
				w.showWnd();
			TiliWnd.getInsance().show();
			runFor(700);
			for (PayInfoWnd w : all())
				assertNull(w.getClass().getSimpleName(), w.getParent());
		} finally {
			// The closed list is cleared and the default pay data restored even when an assertion
			// fails, so later tests find the points open.
			PayMrg.getInstance().payOpenList.clear();
			PayMrg.getInstance().DefPayData();
		}
	}

	@Test
	public void unpaidBuyReachesBillingAndGrantsNothing() {
		bridge.paid = false;
		GameValue.TILI = 0;
		PayMrg.shenHe = 2;
		try {
			// a level tapped with no stamina left offers the stamina pack (MainWnd shows it directly)
			LoginReward.getInstance().hide();
			// With no stamina left, the tap on level 1 opens TiliWnd instead of starting a fight.
			tap(MainWnd.getInstance().findActor("1"));
			TiliWnd w = TiliWnd.getInsance();
			assertTrue(shows(w));
			// Billing.requests grows by one for each request that reaches billing; the new entry
			// must be the stamina item, while stamina stays 0 and the window stays open.
			int asked = Billing.requests.size();
			press(w, "btnBuy");
			assertEquals(asked + 1, Billing.requests.size());
			assertEquals(PayConstant.PAY_Tili, (int) Billing.requests.get(asked));
			assertEquals(0, GameValue.TILI);
			assertTrue(w.getParent() != null);
			w.hide();
		} finally {
			PayMrg.shenHe = 1;
		}
	}

	@Test
	public void paidReportGrantsUnlocksAndCloses() {
		bridge.paid = true;
		// window, goods it grants, their number, level unlocked with the item (0: none)
		Object[][] rows = { { UnlockBombWnd.getInsance(), RoleType.Type_xRound, 5, 3 },
				{ UnlockFlameWnd.getInsance(), RoleType.Type_xiao10zi, 5, 2 },
				{ TiliWnd.getInsance(), RoleType.tili, 10, 0 } };
		for (Object[] row : rows) {
			PayInfoWnd w = (PayInfoWnd) row[0];
			int prop = (Integer) row[1], guan = (Integer) row[3];
			int before = count(prop);
			// Before the purchase, an unlocking row's level must still be locked and its item not
			// yet selected, so the checks after the purchase show that it caused both.
			if (guan != 0) {
				assertNotEquals(1, GuanDataMgr.getInstance().getLockGuan(guan));
				assertFalse(ItemShootMgr.isSelectedById(prop));
			}
			w.showWnd();
			assertTrue(shows(w));
			press(w, "btnBuy");
			// A paid report must close the window within 1 s.
			assertTrue(runUntil(() -> w.getParent() == null, 1000));
			assertEquals(before + (Integer) row[2], count(prop));
			if (guan != 0) {
				assertEquals(1, GuanDataMgr.getInstance().getLockGuan(guan));
				assertTrue(ItemShootMgr.isSelectedById(prop));
			}
		}
		// After the bomb and flame rows, both purchase flags read 1.
		assertEquals(1, GameValue.mBuyBomb);
		assertEquals(1, GameValue.mBuyFlame);
		// what was granted is saved
		assertEquals(GameValue.TILI, Gdx.app.getPreferences(GameValue.mPreName).getInteger("TILI"));
	}

	@Test
	public void reviveOfferMovesFrom1006To1007AfterFirstRevive() {
		FinalBlowWnd w = FinalBlowWnd.getInsance();
		bridge.paid = true;
		w.show();
		press(w, "btnBuy");
		// The first revive purchase asks for PAY_FirstLast; once it is paid, mFirstRevive is 1,
		// the next press asks for PAY_Last, and because that one goes unpaid the window stays
		// open.
		assertEquals(PayConstant.PAY_FirstLast, bridge.last());
		assertTrue(runUntil(() -> w.getParent() == null, 1000));
		assertEquals(1, GameValue.mFirstRevive);
		bridge.paid = false;
		w.show();
		press(w, "btnBuy");
		assertEquals(PayConstant.PAY_Last, bridge.last());
		assertTrue(w.getParent() != null);
		w.hide();
	}
}
