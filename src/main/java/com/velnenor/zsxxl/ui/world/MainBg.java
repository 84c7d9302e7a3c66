package com.velnenor.zsxxl.ui.world;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.UISprite;

/**
 * The world screen's background on the bg layer. MainWnd is built inside it, so showing this
 * first keeps the level map above the background.
 */
public class MainBg extends UISprite {
	private static MainBg mInstance;

	public static MainBg getInstance() {
		if (null == mInstance)
			mInstance = new MainBg();
		return mInstance;
	}

	private MainBg() {
		super(UIManager.getInstance().getBgLay(), "mainBg");
	}
}
