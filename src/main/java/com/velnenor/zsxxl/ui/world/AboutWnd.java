/*
 * One popup on the cap layer, scaled in when shown, built once from the aboutWnd layout and adding
 * nothing beyond FrameWnd's behaviour.
 */
package com.velnenor.zsxxl.ui.world;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.velnenor.zsxxl.ui.frame.FrameWnd;

/** The about page, opened from the world screen's about button. */
public class AboutWnd extends FrameWnd {
	private static AboutWnd mInstance;

	public static AboutWnd getInstance() {
		// Built on the first call, then reused by each later call.
		if (null == mInstance)
			mInstance = new AboutWnd();
		return mInstance;
	}

	private AboutWnd() {
		super(UIManager.getInstance().getCapLay(), "aboutWnd", UIShowType.SCALE, UILayFixType.Custom, true);
		initPopup();
	}
}
