package com.velnenor.zsxxl.ui.pay;

/** Stamina pack offer, pay id 1008; MainWnd also shows it directly when stamina runs out. */
public class TiliWnd extends PayInfoWnd {
	private static TiliWnd mInstance;

	public static TiliWnd getInsance() {
		if (null == mInstance)
			mInstance = new TiliWnd();
		return mInstance;
	}

	private TiliWnd() {
		super(PayConstant.PAY_Tili, "tllb", 0);
	}
}
