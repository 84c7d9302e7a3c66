/*
 * One lazily made PayInfoWnd on the tglb pictures; prop id 0 means show() looks up no level and
 * the badge is the gift one.
 */
package com.velnenor.zsxxl.ui.pay;

/** Level-clear pack offer, pay id 1013. */
public class TongGuanWnd extends PayInfoWnd {
	private static TongGuanWnd mInstance;

	public static TongGuanWnd getInsance() {
		if (null == mInstance)
			mInstance = new TongGuanWnd();
		return mInstance;
	}

	private TongGuanWnd() {
		super(PayConstant.PAY_TongGuan, "tglb", 0);
	}
}
