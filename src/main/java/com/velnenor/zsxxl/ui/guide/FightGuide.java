package com.velnenor.zsxxl.ui.guide;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;

/**
 * The guide shown over the fight screen on the player's first game; a tap anywhere hides it.
 */
public class FightGuide extends UISprite {
	private static FightGuide mInstance;

	public static FightGuide getInstance() {
		if (null == mInstance)
			mInstance = new FightGuide();
		return mInstance;
	}

	private FightGuide() {
		super(UIManager.getInstance().getTipLay(), "fightGuide");
		addEventListener("touchUp", onTap);
	}

	private IEventCallBack<TouchEvent> onTap = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			hide();
		}
	};
}
