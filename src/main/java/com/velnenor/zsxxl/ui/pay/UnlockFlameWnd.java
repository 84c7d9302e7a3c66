package com.velnenor.zsxxl.ui.pay;

import com.velnenor.zsxxl.role.RoleType;

/** Unlocks the flame, pay id 1004, with the level that rewards it. */
public class UnlockFlameWnd extends PayInfoWnd {
	private static UnlockFlameWnd mInstance;

	public static UnlockFlameWnd getInsance() {
		if (null == mInstance)
			mInstance = new UnlockFlameWnd();
		return mInstance;
	}

	private UnlockFlameWnd() {
		super(PayConstant.PAY_HuoYan, "jshy", RoleType.Type_xiao10zi);
	}
}
