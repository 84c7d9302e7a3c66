/*
 * One lazily made PayInfoWnd on the jblb pictures; its prop id 0 gives the gift badge and no level
 * to unlock.
 */
package com.velnenor.zsxxl.ui.pay;

/** Gold pack offer, pay id 1009. */
public class JinBiWnd extends PayInfoWnd {
	private static JinBiWnd mInstance;

	public static JinBiWnd getInsance() {
		if (null == mInstance)
			mInstance = new JinBiWnd();
		return mInstance;
	}

	private JinBiWnd() {
		super(PayConstant.PAY_JinBi, "jblb", 0);
	}
}
