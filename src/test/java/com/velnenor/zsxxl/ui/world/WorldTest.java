/*
 * Drives the world screen through the desktop launcher with a recording bridge. It checks that the
 * login reward shows once a day, that level cards unlock by best score and player level, and that
 * each world button opens its window. It also covers the guide that leads from a first result to
 * the rank icon, that a gift code can be redeemed only once, and that back closes windows one at a
 * time. Setup enters the world once and records whether the reward was showing. The tests then
 * change shared GameValue and PayMrg statics and re-enter the screen to make it read them again.
 */
package com.velnenor.zsxxl.ui.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.UISpriteManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.velnenor.zsxxl.GameTest;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.desktop.DesktopLauncher;
import com.velnenor.zsxxl.fight.FightManager;
import com.velnenor.zsxxl.gameState.FightState;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.ui.exchange.ExchangeWnd;
import com.velnenor.zsxxl.ui.guide.ProductGuide;
import com.velnenor.zsxxl.ui.loginReward.LoginReward;
import com.velnenor.zsxxl.ui.pass.JieSuanWnd;
import com.velnenor.zsxxl.ui.mall.MallWnd;
import com.velnenor.zsxxl.ui.pay.PayMrg;
import com.velnenor.zsxxl.ui.pay.UnlockFlameWnd;
import com.velnenor.zsxxl.ui.pay.menu.ActivityMenu;
import com.velnenor.zsxxl.ui.phone.ServicePhone;
import com.velnenor.zsxxl.ui.rank.RankWnd;
import com.velnenor.zsxxl.ui.set.SettingWnd;

import org.junit.BeforeClass;
import org.junit.Test;

public class WorldTest extends GameTest {
	/** The launcher's bridge, recording exits. */
	static class TestBridge extends DesktopLauncher.Bridge {
		/**
		 * Counts exitGame calls, so a test can tell that back with no window open leaves the game.
		 */
		int exits;

		@Override
		public void exitGame() {
			exits++;
		}
	}

	private static TestBridge bridge;
	/**
	 * The reward is checked here because start hides it right after.
	 */
	private static boolean rewardAtStart;

	@BeforeClass
	public static void start() {
		bridge = new TestBridge();
		toWorld(bridge);
		rewardAtStart = LoginReward.getInstance().getParent() != null;
		LoginReward.getInstance().hide();
	}

	/** Leaves and enters the world screen again, as coming back from a game does. */
	private static void reenter() {
		// Exit before enter, so the screen rebuilds its cards and pop-ups from the current
		// statics.
		WorldState.getInstance().gameStateExit();
		WorldState.getInstance().gameStateEnter();
		runFor(100);
	}

	private static GuanUI card(int id) {
		// Level cards are named by their level id.
		return (GuanUI) MainWnd.getInstance().guanContan.findActor("" + id);
	}

	private static boolean locked(int id) {
		return card(id).findActor("lock").isVisible();
	}

	/** The child of g placed at (x, y), or null. */
	private static Actor at(Group g, float x, float y) {
		// Positions are matched exactly as floats, so any move of a button in the layout breaks
		// the lookups that use at.
		for (Actor a : g.getChildren())
			if (a.getX() == x && a.getY() == y)
				return a;
		return null;
	}

	private static void opens(Actor button, Group wnd) {
		// Open, then back must close that same window again.
		press(button);
		assertNotNull(wnd.getParent());
		back();
		assertNull(wnd.getParent());
	}

	@Test
	public void startShowsTheWorldAndTheLoginRewardOnceADay() {
		assertEquals(MainBg.getInstance(), MainWnd.getInstance().getParent());
		assertNotNull(MainBg.getInstance().getParent());
		assertNotNull(MainTopUI.getInstance().getParent());
		// One card for each level in GuanDataMgr's map.
		assertEquals(GuanDataMgr.getInstance().getGuanMap().size(), MainWnd.getInstance().guanContan.getChildren().size);
		assertFalse(locked(1));
		assertTrue(rewardAtStart);
		reenter();
		assertNull(LoginReward.getInstance().getParent());
		// the next day
		Preferences p = Gdx.app.getPreferences(GameValue.mPreName);
		// 86400000 ms is one day, so moving the first-play time back by that much makes today a
		// new day. getPreferencesData reloads the saved values.
		p.putLong("mFirstTime", p.getLong("mFirstTime") - 86400000L);
		GameValue.getInstance().getPreferencesData();
		reenter();
		assertNotNull(LoginReward.getInstance().getParent());
		// Back closes the reward, and re-entering on the same day does not show it again.
		back();
		reenter();
		assertNull(LoginReward.getInstance().getParent());
	}

	@Test
	public void levelCardsUnlockByScoreAndByPlayerLevel() {
		assertTrue(locked(2));
		press(card(2));
		assertNotNull(UnlockSecenNewWnd.getInstance().getParent());
		// level 2 is unlocked with the flame item: pay point 9
		tap(UnlockSecenNewWnd.getInstance().findActor("btnBuy"));
		assertNull(UnlockSecenNewWnd.getInstance().getParent());
		// 9 is the pay point the flame purchase asks for.
		assertEquals(9, PayMrg.getInstance().getPoint());
		assertTrue(runUntil(() -> UnlockFlameWnd.getInsance().getParent() != null, 1500));
		back();

		// Best score and player level are raised together here, so this step does not show which
		// of the two unlocks levels 2 and 3.
		GuanDataMgr.getInstance().setGuanMaxScore(1, 2999);
		GameValue.playerLV = 2;
		reenter();
		assertTrue(locked(2));
		assertTrue(locked(3));
		GuanDataMgr.getInstance().setGuanMaxScore(1, 3000);
		GameValue.playerLV = 3;
		reenter();
		assertFalse(locked(2));
		assertFalse(locked(3));
		assertTrue(locked(4));
		assertEquals(1, GameValue.mBuyFlame);
		// level 4 needs a best of 20000 on one level, not in all
		GuanDataMgr.getInstance().setGuanMaxScore(2, 12000);
		GuanDataMgr.getInstance().setGuanMaxScore(3, 8000);
		reenter();
		assertTrue(locked(4));
		GuanDataMgr.getInstance().setGuanMaxScore(3, 20000);
		reenter();
		assertFalse(locked(4));
	}

	@Test
	public void eachWorldButtonOpensItsWindow() throws Exception {
		UISpriteManager fun = UISpriteManager.getInstance();
		// the product guide frames the product button on a first game, until it is pressed
		GameValue.mIsFirstGame = true;
		reenter();
		assertNotNull(ProductGuide.getInstance().getParent());
		opens(fun.getUISprite("MainFunUI").findActor("PropBnt"), ProductBrowseWnd.getInstance());
		assertNull(ProductGuide.getInstance().getParent());

		opens(fun.getUISprite("MainFunUI").findActor("KeFuBnt"), ServicePhone.getInstance());
		opens(fun.getUISprite("MainFunUI").findActor("ExchangeBnt"), ExchangeWnd.getInstance());
		// The About button has no name, so it is found by its place (5, 90).
		opens(at(MainWnd.getInstance(), 5, 90), AboutWnd.getInstance());

		press(fun.getUISprite("MainFunUI").findActor("SetBnt"));
		tap(SettingWnd.getInstance().findActor("btnMusic"));
		assertFalse(MusicManager.mMusicState);
		tap(SettingWnd.getInstance().findActor("btnMusic"));
		assertTrue(MusicManager.mMusicState);
		tap(SettingWnd.getInstance().findActor("btnClose"));
		assertNull(SettingWnd.getInstance().getParent());

		// the activity menu: while open, a tap elsewhere only closes it
		press(fun.getUISprite("MainFunUI").findActor("RankingBnt"));
		assertTrue(ActivityMenu.isOpenPack());
		press(card(1));
		// The press on card 1 only closes the menu and starts no fight.
		assertFalse(ActivityMenu.isOpenPack());
		assertEquals(WorldState.getInstance(), game.getGameState());

		// five-digit gold reaches over the add button
		GameValue.JINBI = 10500;
		MainTopUI.getInstance().updateNums();
		press(MainTopUI.getInstance().findActor("btnAddJinbi"));
		assertNotNull(MallWnd.getInstance().getParent());
		java.lang.reflect.Field type = MallWnd.class.getDeclaredField("type");
		type.setAccessible(true);
		// MallWnd's type field is private, so it is read by reflection. 2 is the value the
		// add-gold button sets.
		assertEquals(2, type.getInt(MallWnd.getInstance()));
		back();

		// The rank icon at (465, 818) is looked for only after isSepTime is set and the screen
		// re-entered.
		PayMrg.isSepTime = true;
		reenter();
		opens(at(MainWnd.getInstance(), 465, 818), RankWnd.getInstance());
	}

	@Test
	public void aFirstResultLeadsTheGuideToTheRankIcon() {
		GameValue.mIsFirstGame = true;
		PayMrg.isSepTime = true;
		PayMrg.shenHe = 1;
		GameValue.TILI = 5;
		reenter();
		Group tip = UIManager.getInstance().getTipLay();
		// The guide is an actor in the tip layer at (466, 827), absent before any result.
		assertNull(at(tip, 466, 827));
		press(card(1));
		assertTrue(runUntil(() -> game.getGameState() == FightState.getInstance(), 5000));
		// Ending the fight directly brings up the result window, whose OK leads back to the world.
		FightManager.getInstance().gameEndShowTime();
		runFor(300);
		tap(JieSuanWnd.getInstance().findActor("btnOk"));
		assertTrue(runUntil(() -> game.getGameState() == WorldState.getInstance(), 2000));
		assertNotNull(at(tip, 466, 827));
		// opening the rank window removes the guide
		press(at(MainWnd.getInstance(), 465, 818));
		assertNotNull(RankWnd.getInstance().getParent());
		assertNull(at(tip, 466, 827));
		back();
	}

	@Test
	public void exchangeRedeemsACodeOnce() {
		ExchangeWnd w = ExchangeWnd.getInstance();
		w.show();
		// The first text field among the window's children is the input.
		TextField input = (TextField) w.getChildren().select(a -> a instanceof TextField).iterator().next();
		int zuanshi = GameValue.ZUANSHI;
		tap(input);
		// a code of the channel's table (stubs/channel/codes.json): 50 diamonds
		for (char c : " WELCOME50 ".toCharArray())
			stage().keyTyped(c);
		tap(w.findActor("btnOk"));
		assertEquals(zuanshi + 50, GameValue.ZUANSHI);
		// the redeemed code is kept in the saved data
		GameValue.getInstance().getPreferencesData();
		// The same code again and an unknown code both leave the diamonds unchanged.
		input.setText("WELCOME50");
		tap(w.findActor("btnOk"));
		input.setText("NOSUCHCODE");
		tap(w.findActor("btnOk"));
		assertEquals(zuanshi + 50, GameValue.ZUANSHI);
		w.hide();
	}

	@Test
	public void backClosesOneWindowAtATimeThenExits() {
		ExchangeWnd.getInstance().show();
		SettingWnd.getInstance().show();
		MallWnd.getInstance().show();
		// Back closes the window shown last first: the mall, then the settings, then the exchange.
		back();
		assertNull(MallWnd.getInstance().getParent());
		assertNotNull(SettingWnd.getInstance().getParent());
		back();
		assertNull(SettingWnd.getInstance().getParent());
		assertNotNull(ExchangeWnd.getInstance().getParent());
		back();
		assertNull(ExchangeWnd.getInstance().getParent());
		int exits = bridge.exits;
		// With no window open, back calls the bridge's exitGame.
		back();
		assertEquals(exits + 1, bridge.exits);
	}
}
