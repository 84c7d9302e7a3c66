/*
 * Draws the fight screen's top bar and item row from the state in FightManager and ItemShootMgr,
 * without changing that state. FightState calls refreshTime every frame, so a number is redrawn
 * only when it differs from the last one shown. show() clears that cache and redraws everything.
 * Slot i shows item id 1001 + i with its icon, its owned count, and a full or dimmed look. The
 * pause button goes through the same handler as the Back key.
 */
package com.velnenor.zsxxl.fight;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.data.LoginDataMgr;
import com.velnenor.zsxxl.gameState.FightState;
import com.velnenor.zsxxl.item.ItemShootMgr;

/**
 * The fight screen: time left, score, the five shoot items (icon, count, selected or not) and a
 * pause button.
 */
public class FightUIWnd extends UISprite {
	private static FightUIWnd mInstance;
	private Sprite_m mBtnPause;
	private SeriesSprite mTime;
	private SeriesSprite mScore;
	private Sprite_m[] mItems = new Sprite_m[5];
	private SeriesSprite[] mItemNums = new SeriesSprite[5];
	/**
	 * -1 never equals a real value, so the first refresh after show() always draws.
	 */
	private int mShownTime = -1;
	private int mShownScore = -1;

	public static FightUIWnd getInstance() {
		if (null == mInstance)
			mInstance = new FightUIWnd();
		return mInstance;
	}

	private FightUIWnd() {
		super(UIManager.getInstance().getTopLay(), "fightUIWnd");
		mBtnPause = findActor("btnPause");
		mBtnPause.addEventListener("touchUp", onPause);
		mTime = SeriesSprite.getObj();
		mTime.setPosition(40, 890);
		addActor(mTime);
		mScore = SeriesSprite.getObj();
		mScore.setPosition(220, 890);
		addActor(mScore);
		for (int i = 0; i < 5; i++) {
			mItems[i] = findActor("item" + i);
			mItemNums[i] = SeriesSprite.getObj();
			addActor(mItemNums[i]);
		}
	}

	@Override
	public void show() {
		super.show();
		mShownTime = -1;
		mShownScore = -1;
		refreshTime();
		refreshItem();
		refreshItemDrop();
	}

	/** Shows the time left and the score when they changed. */
	public void refreshTime() {
		// Seconds round up, so 59,001 ms left shows 60, and 0 shows only when no time is left.
		int t = FightManager.getCurrGameLeft();
		if (t != mShownTime) {
			mShownTime = t;
			// Number 42 in digit set 2 gives the source "numbers/n2_#42".
			mTime.setDisplay(GameUtils.getAssetUrl(2, t));
		}
		int s = FightManager.getInstance().getScore();
		if (s != mShownScore) {
			mShownScore = s;
			mScore.setDisplay(GameUtils.getAssetUrl(2, s));
		}
	}

	/** Each shoot item's icon and count. */
	public void refreshItem() {
		for (int i = 0; i < 5; i++) {
			int id = ItemShootMgr.getItemIdByIndex(i);
			mItems[i].setTexture(LoginDataMgr.getInstance().getIconURL(id));
			mItemNums[i].setDisplay(GameUtils.getAssetUrl(24, GameValue.getInstance().getItemNumById(id)));
			// Centres the count under its icon, 24 units lower. An icon at x 100 that is 80 wide,
			// with a count 40 wide, puts the count at x 120.
			mItemNums[i].setPosition(mItems[i].getX() + (mItems[i].getWidth() - mItemNums[i].getWidth()) / 2,
					mItems[i].getY() - 24);
		}
	}

	/** The items selected (unlocked) for this fight show in full, the others dimmed. */
	public void refreshItemDrop() {
		for (int i = 0; i < 5; i++)
			mItems[i].getColor().a = ItemShootMgr.isSelectedById(ItemShootMgr.getItemIdByIndex(i)) ? 1f : 0.4f;
	}

	/**
	 * Pauses only while a game runs and no caption-layer window is open.
	 */
	private IEventCallBack<TouchEvent> onPause = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			// the same rule as the Back key
			FightState.getInstance().gameStateEsc();
		}
	};
}
