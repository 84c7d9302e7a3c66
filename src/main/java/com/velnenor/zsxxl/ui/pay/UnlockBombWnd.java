package com.velnenor.zsxxl.ui.pay;

import com.velnenor.zsxxl.role.RoleType;

/** Unlocks the bomb, pay id 1003, with the level that rewards it. */
public class UnlockBombWnd extends PayInfoWnd {
	private static UnlockBombWnd mInstance;

	public static UnlockBombWnd getInsance() {
		if (null == mInstance)
			mInstance = new UnlockBombWnd();
		return mInstance;
	}

	private UnlockBombWnd() {
		super(PayConstant.PAY_ZhaDan, "jszd", RoleType.Type_xRound);
	}
}
