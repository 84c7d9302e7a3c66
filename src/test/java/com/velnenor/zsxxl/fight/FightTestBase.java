package com.velnenor.zsxxl.fight;

import com.velnenor.zsxxl.GameTest;
import com.velnenor.zsxxl.gameState.FightState;
import com.velnenor.zsxxl.gameState.WorldState;
import com.velnenor.zsxxl.ui.loginReward.LoginReward;
import com.velnenor.zsxxl.ui.world.MainWnd;
import org.junit.BeforeClass;

import java.lang.reflect.Field;

import static org.junit.Assert.assertTrue;

/** Helpers shared by the fight tests: a level started from the world map, and the time left. */
public abstract class FightTestBase extends GameTest {

	@BeforeClass
	public static void start() {
		toWorld(new PaidBridge());
		LoginReward.getInstance().hide();
	}

	/** Taps level 1's card on the world map. */
	static void tapLevel1() {
		tap(MainWnd.getInstance().guanContan.findActor("1"));
	}

	/** Starts level 1 from the world map and waits until the fight runs. */
	static void startLevel1() {
		tapLevel1();
		assertTrue("the fight did not start", runUntil(() -> game.getGameState() == FightState.getInstance(), 5000));
	}

	static void backToWorld() {
		game.setGameState(WorldState.getInstance());
		runFor(100);
	}

	/**
	 * Sets a private field of the game: the time left (ms), to skip the 60 s wait, or the score,
	 * which only the absent board would raise.
	 */
	static void setField(String name, int value) throws Exception {
		Field f = FightManager.class.getDeclaredField(name);
		f.setAccessible(true);
		f.setInt(FightManager.getInstance(), value);
	}

	static int timeLeftMs() throws Exception {
		Field f = FightManager.class.getDeclaredField("mTimeLeft");
		f.setAccessible(true);
		return f.getInt(FightManager.getInstance());
	}
}
