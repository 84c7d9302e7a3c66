package com.velnenor.zsxxl.ui.fStart;

import com.velnenor.zsxxl.GameValue;

/**
 * The fight-start screen's snapshot of the player's money, taken again whenever goods arrive.
 */
public class FightStartMgr {
	private static int mTempJinBi;
	private static int mTempZuanShi;

	/** Takes the current gold and diamonds as the screen's money. */
	public static void initTempMoney() {
		mTempJinBi = GameValue.JINBI;
		mTempZuanShi = GameValue.ZUANSHI;
	}
}
