/*
 * Checks level locks, best scores, stamina recovery and experience gain on the running game. The
 * reload and recovery tests build new instances through private constructors by reflection, so
 * each one reads the saved preferences afresh instead of the singletons' memory. Those tests
 * depend on savePreferencesData or a flush having written first.
 */
package com.velnenor.zsxxl.data;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.velnenor.zsxxl.GameTest;
import com.velnenor.zsxxl.GameValue;
import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/** Level locks, best scores and player experience. */
public class LevelProgressTest extends GameTest {
	@BeforeClass
	public static void start() {
		toWorld();
	}

	@Test
	public void levelLockAndBestScoresSurviveAReload() throws Exception {
		GuanDataMgr m = GuanDataMgr.getInstance();
		assertEquals(1, m.getLockGuan(1));
		m.setLockGuan(3);
		m.setGuanMaxScore(1, 2500);
		// A lower score after 2500 must not replace it, so level 1's best stays 2500.
		m.setGuanMaxScore(1, 900);
		m.setGuanMaxScore(3, 400);
		assertEquals(2500, m.getMaxScore());
		GameValue.getInstance().savePreferencesData();

		Constructor<GuanDataMgr> c = GuanDataMgr.class.getDeclaredConstructor();
		c.setAccessible(true);
		GuanDataMgr fresh = c.newInstance();
		// The static mCurrMax is cleared before the fresh load, so the 3 checked below can only
		// come from the saved unlock of level 3.
		GuanDataMgr.mCurrMax = 0;
		fresh.getData(Gdx.app.getPreferences(GameValue.mPreName));
		assertEquals(1, fresh.getLockGuan(3));
		assertEquals(0, fresh.getLockGuan(5));
		assertEquals(2500, fresh.getGuanMaxScore(1));
		assertEquals(400, fresh.getGuanMaxScore(3));
		assertEquals(3, GuanDataMgr.mCurrMax);
	}

	@Test
	public void staminaRecoversUpToFiveAfterATimeAway() throws Exception {
		com.badlogic.gdx.Preferences p = Gdx.app.getPreferences(GameValue.mPreName);
		p.putInteger("TILI", 1);
		// Last played ten hours earlier with 1 stamina; constructing GameValue must bring the
		// stamina to 5 and no higher.
		p.putLong("mLastGameTime", System.currentTimeMillis() - 10 * 3600 * 1000L);
		p.flush();
		Constructor<GameValue> c = GameValue.class.getDeclaredConstructor();
		c.setAccessible(true);
		c.newInstance();
		assertEquals(5, GameValue.TILI);
	}

	@Test
	public void unLockGuanOpensOnlyTheFirstLockedLevel() {
		GuanDataMgr m = GuanDataMgr.getInstance();
		int first = 1;
		// This walks past the unlocked levels to the first locked one; unLockGuan must open that
		// level while the last level stays locked.
		while (m.getLockGuan(first) == 1)
			first++;
		m.unLockGuan();
		assertEquals(1, m.getLockGuan(first));
		assertEquals(0, m.getLockGuan(m.getGuanMap().size()));
	}

	@Test
	public void experienceRaisesTheLevelUpToTheMaxAndQueuesEachLevel() {
		RankDataMgr r = RankDataMgr.getInstance();
		GameValue.playerLV = 1;
		GameValue.mCurrLvExp = 0;
		r.getLvArr().clear();
		// The experience covers levels 1 and 2 plus 10 spare, so the player goes from level 1 to 3
		// with 10 left over, and both gained levels are queued.
		r.addExp(r.getLvExp(1) + r.getLvExp(2) + 10);
		assertEquals(3, GameValue.playerLV);
		assertEquals(10f, GameValue.mCurrLvExp, 0);
		assertEquals(Arrays.asList(2, 3), r.getLvArr());

		// From one below the max, a huge gain queues only the max level, and the level stops
		// there.
		GameValue.playerLV = GameValue.playerMaxLV - 1;
		r.getLvArr().clear();
		r.addExp(10000000);
		assertEquals(GameValue.playerMaxLV, GameValue.playerLV);
		assertEquals(Arrays.asList(GameValue.playerMaxLV), r.getLvArr());
	}
}
