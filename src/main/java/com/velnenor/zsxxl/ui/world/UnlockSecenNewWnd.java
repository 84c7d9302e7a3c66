package com.velnenor.zsxxl.ui.world;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.data.GuanData;
import com.velnenor.zsxxl.data.GuanDataMgr;
import com.velnenor.zsxxl.role.RoleType;
import com.velnenor.zsxxl.ui.frame.FrameWnd;
import com.velnenor.zsxxl.ui.pay.PayMrg;

/**
 * Shown on a tap of a locked level: what unlocks it (a best score or a player level) and a
 * button that offers the unlock through the pay window of the level's item.
 */
public class UnlockSecenNewWnd extends FrameWnd {
	private static UnlockSecenNewWnd mInstance;
	private Sprite_m mCondition;
	private SeriesSprite mNum = SeriesSprite.getObj();
	private int mPoint;

	public static UnlockSecenNewWnd getInstance() {
		if (null == mInstance)
			mInstance = new UnlockSecenNewWnd();
		return mInstance;
	}

	private IEventCallBack<TouchEvent> onBuy = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			MusicManager.playSound("audio/click.mp3");
			hide();
			PayMrg.getInstance().showPayUI(mPoint);
		}
	};

	private UnlockSecenNewWnd() {
		super(UIManager.getInstance().getCapLay(), "unlockSecenNewWnd", UIShowType.SCALE, UILayFixType.Custom, true);
		initPopup();
		mCondition = findActor("condition");
		addActor(mNum);
		((Sprite_m) findActor("btnBuy")).addEventListener("TouchDown", onBuy);
	}

	public void showData(int guanId) {
		GuanData data = GuanDataMgr.getInstance().getGuanData(guanId);
		mCondition.setTexture(data.unLockType == 1 ? "wnd/js_tj_fs.png" : "wnd/js_tj_dj.png");
		mNum.setDisplay(GameUtils.getAssetUrl(10, data.unLockNum), -2);
		mNum.setPosition(mCondition.getX() + mCondition.getWidth() + 10, mCondition.getY());
		// Points 8, 9 and 10 open the bomb, flame and rainbow unlocks; 7 the item pack.
		if (data.rewardPropId == RoleType.Type_xRound) {
			mPoint = 8;
		} else if (data.rewardPropId == RoleType.Type_xiao10zi) {
			mPoint = 9;
		} else if (data.rewardPropId == RoleType.Type_xiao5se) {
			mPoint = 10;
		} else {
			mPoint = 7;
		}
		show();
	}
}
