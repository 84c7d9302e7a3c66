/*
 * One popup on the cap layer, scaled in when shown, built from the servicePhone layout with no
 * logic of its own beyond FrameWnd's.
 */
package com.velnenor.zsxxl.ui.phone;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.velnenor.zsxxl.ui.frame.FrameWnd;

/** Shows the customer service phone number. */
public class ServicePhone extends FrameWnd {
	private static ServicePhone mInstance;

	public static ServicePhone getInstance() {
		// Built on the first call; each later call returns that same window.
		if (null == mInstance)
			mInstance = new ServicePhone();
		return mInstance;
	}

	private ServicePhone() {
		super(UIManager.getInstance().getCapLay(), "servicePhone", UIShowType.SCALE, UILayFixType.Custom, true);
		initPopup();
	}
}
