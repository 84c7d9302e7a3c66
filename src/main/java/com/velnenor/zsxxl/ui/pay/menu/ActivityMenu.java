package com.velnenor.zsxxl.ui.pay.menu;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.ui.pay.PayMrg;

/**
 * The activity menu above the world screen's activity button: one icon per pack offer. While it
 * is open, MainWnd turns any other tap into closing it.
 */
public class ActivityMenu extends UISprite {
	private static ActivityMenu mInstance;
	/** The icons, and the pay point (PayMrg.showPayUI) each one opens. */
	private static final String[] ICONS = { "btnDengLu", "btnHaoLi", "btnDaoJu" };
	private static final int[] POINTS = { 2, 15, 7 };

	public static ActivityMenu getInstance() {
		if (null == mInstance)
			mInstance = new ActivityMenu();
		return mInstance;
	}

	public static boolean isOpenPack() {
		return mInstance != null && mInstance.getParent() != null;
	}

	private IEventCallBack<TouchEvent> onIcon = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			MusicManager.playSound("audio/click.mp3");
			hide();
			for (int i = 0; i < ICONS.length; i++) {
				if (ICONS[i].equals(e.getListenerTargetName()))
					PayMrg.getInstance().showPayUI(POINTS[i]);
			}
		}
	};

	private ActivityMenu() {
		super(UIManager.getInstance().getTopLay(), "activityMenu", UIShowType.SCALE);
		setPosition(8, 90);
		for (String name : ICONS)
			((Sprite_m) findActor(name)).addEventListener("TouchDown", onIcon);
	}

	public void hideOrShow() {
		if (getParent() != null) {
			hide();
		} else {
			show();
		}
	}
}
