/*
 * Checks, on the running game reached through the world screen with a bridge that reports every
 * purchase paid, that mall purchases spend diamonds and add their goods, and that the login reward
 * adds its day's goods. count maps ids 10, 11 and 12 to the stamina, gold and diamond totals in
 * GameValue, and any other id to the item count. field reads a window's private button by
 * reflection.
 */
package com.velnenor.zsxxl.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.velnenor.zsxxl.GameTest;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.ui.loginReward.LoginReward;
import com.velnenor.zsxxl.ui.mall.MallWnd;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import org.junit.BeforeClass;
import org.junit.Test;

/** Goods reaching the player: the mall and the login reward. */
public class GoodsTest extends GameTest {
	@BeforeClass
	public static void start() {
		toWorld(new PaidBridge());
	}

	private static int count(int propId) {
		if (propId == 10)
			return GameValue.TILI;
		if (propId == 11)
			return GameValue.JINBI;
		if (propId == 12)
			return GameValue.ZUANSHI;
		return GameValue.getInstance().getItemNumById(propId);
	}

	private static Actor field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (Actor) f.get(o);
	}

	@Test
	public void mallChargesDiamondsAndRefusesWhenShort() throws Exception {
		MallWnd mall = MallWnd.getInstance();
		mall.showType(1);
		runFor(500);
		MallData row = MallDataMgr.getInstance().getTlData(0);
		int tili = count(10);
		// One diamond short of the price, the press must leave both the diamonds and the stamina
		// unchanged.
		GameValue.ZUANSHI = row.mProPrice - 1;
		press(field(mall, "mBuyBtn1"));
		assertEquals(row.mProPrice - 1, GameValue.ZUANSHI);
		assertEquals(tili, count(10));

		// With exactly the price, the purchase spends the diamonds down to 0 and adds the row's
		// amount.
		GameValue.ZUANSHI = row.mProPrice;
		press(field(mall, "mBuyBtn1"));
		assertEquals(0, GameValue.ZUANSHI);
		assertEquals(tili + row.mProNum, count(10));

		press(field(mall, "btnJinbi2"));
		MallData gold = MallDataMgr.getInstance().getJbData(1);
		int jinbi = count(11);
		// Seven over the price, so exactly 7 remain after the gold purchase; a price of 20 starts
		// the balance at 27.
		GameValue.ZUANSHI = gold.mProPrice + 7;
		press(field(mall, "mBuyBtn2"));
		assertEquals(7, GameValue.ZUANSHI);
		assertEquals(jinbi + gold.mProNum, count(11));
		mall.hide();
	}

	@Test
	public void loginRewardClaimAddsTheDaysGoods() {
		PayMrg.shenHe = 0;
		LoginReward w = LoginReward.getInstance();
		// The window may already be up from the world screen's start, so it is shown only when it
		// has no parent.
		if (w.getParent() == null)
			w.show();
		runFor(500);
		int day = GameValue.lejiDay + 1;
		// The row for lejiDay plus one is read, and its payData is split at '#' into the goods id
		// and the amount.
		String[] goods = LoginDataMgr.getInstance().getLoginData(day).payData.split("#");
		int id = Integer.parseInt(goods[0]), before = count(id);
		press(w.findActor("btnget"));
		assertEquals(before + Integer.parseInt(goods[1]), count(id));
		// The claim is recorded under "day" plus the day number and must read back as 1.
		assertEquals(1, (int) GameValue.getInstance().getLingQuType("day" + day));
		// closed without buying and opened again: the pack and its price stand in the day's place
		press(w.findActor("btnClose"));
		w.show();
		assertTrue(w.findActor("payTool").isVisible() && w.findActor("BillingTips").isVisible());
		assertFalse(w.findActor("day1").isVisible());
		w.hide();
		PayMrg.shenHe = 1;
	}
}
