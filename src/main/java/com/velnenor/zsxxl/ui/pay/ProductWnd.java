package com.velnenor.zsxxl.ui.pay;

/**
 * Item pack offer, pay id 1012. Bought, it marks bomb, flame and rainbow bought and unlocks the
 * next locked level.
 */
public class ProductWnd extends PayInfoWnd {
	private static ProductWnd mInstance;

	public static ProductWnd getInsance() {
		if (null == mInstance)
			mInstance = new ProductWnd();
		return mInstance;
	}

	private ProductWnd() {
		super(PayConstant.PAY_DaoJu, "djlb", 0);
	}
}
