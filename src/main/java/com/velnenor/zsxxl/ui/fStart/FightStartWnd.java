package com.velnenor.zsxxl.ui.fStart;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.UISprite;

/**
 * The fight-start window. Nothing shows it yet: a level starts straight into the fight, so it is a
 * plain window that the pay windows refresh when it is open.
 */
public class FightStartWnd extends UISprite {
	private static FightStartWnd mInstance;

	public static FightStartWnd getInstance() {
		if (null == mInstance)
			mInstance = new FightStartWnd();
		return mInstance;
	}

	private FightStartWnd() {
		super(UIManager.getInstance().getTopLay());
	}

	/** Holds no items to refresh. */
	public void refreshItem() {
	}
}
