/*
 * Builds the top-layer bar once, pins it to the top edge of the UI layer and lays a number sprite
 * beside each of its three icons. show and updateNums redraw all three counts from GameValue's
 * static totals, while freshTiLiNum and freshZuanShiNum redraw just one. One touch listener serves
 * all three add buttons and picks the mall tab from the name of the button that fired it. While
 * ActivityMenu's pack is open, a tap on any add button only toggles that menu.
 */
package com.velnenor.zsxxl.ui.world;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.ui.mall.MallWnd;
import com.velnenor.zsxxl.ui.pay.menu.ActivityMenu;

/**
 * The world screen's top bar: stamina, gold and diamond counts, each with an add button that
 * opens the mall on its tab (1 stamina, 2 gold, 3 diamonds).
 */
public class MainTopUI extends UISprite {
	private static MainTopUI mInstance;
	/**
	 * The array order sets the tab: index plus one goes to showType, so reordering the names
	 * changes which tab each button opens.
	 */
	private static final String[] ADD_BTNS = { "btnAddTili", "btnAddJinbi", "btnAddZuanshi" };
	private SeriesSprite mTili = SeriesSprite.getObj();
	private SeriesSprite mJinbi = SeriesSprite.getObj();
	private SeriesSprite mZuanshi = SeriesSprite.getObj();

	public static MainTopUI getInstance() {
		if (null == mInstance)
			mInstance = new MainTopUI();
		return mInstance;
	}

	private IEventCallBack<TouchEvent> onAdd = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			// While the pack menu is open, the tap plays no sound and opens no mall tab.
			if (ActivityMenu.isOpenPack()) {
				ActivityMenu.getInstance().hideOrShow();
				return;
			}
			MusicManager.playSound("audio/click.mp3");
			// Every name is compared, so a listener target whose name is not in ADD_BTNS gets only
			// the click sound.
			for (int i = 0; i < ADD_BTNS.length; i++) {
				if (ADD_BTNS[i].equals(e.getListenerTargetName()))
					MallWnd.getInstance().showType(i + 1);
			}
		}
	};

	private MainTopUI() {
		super(UIManager.getInstance().getTopLay(), "mainTopUI");
		// y is the layer height minus the bar's own height, which puts the bar's top at the
		// layer's top; a 960 high layer and an 80 high bar give y 880.
		setPosition(0, UIManager.UILayHeight - getHeight());
		addActor(mTili);
		addActor(mJinbi);
		addActor(mZuanshi);
		// the counts let touches through to the add buttons under them
		mTili.setTouchable(Touchable.disabled);
		mJinbi.setTouchable(Touchable.disabled);
		mZuanshi.setTouchable(Touchable.disabled);
		// Each name must exist in the layout as a Sprite_m, or the cast or the listener call fails
		// during construction.
		for (String name : ADD_BTNS)
			((Sprite_m) findActor(name)).addEventListener("TouchDown", onAdd);
	}

	@Override
	public void show() {
		super.show();
		// Counts are redrawn on every show, so values changed while the bar was hidden appear when
		// it returns.
		updateNums();
	}

	public void freshTiLiNum() {
		setNum(mTili, GameValue.TILI, "iconTili");
	}

	public void freshZuanShiNum() {
		setNum(mZuanshi, GameValue.ZUANSHI, "iconZuanshi");
	}

	public void updateNums() {
		freshTiLiNum();
		freshZuanShiNum();
		setNum(mJinbi, GameValue.JINBI, "iconJinbi");
	}

	/** Draws the count just right of its icon. */
	private void setNum(SeriesSprite ss, int num, String icon) {
		// The count is placed from the icon's current bounds, 4 units past its right edge and 8
		// above its bottom, so it follows the icon on the next redraw.
		Sprite_m img = findActor(icon);
		ss.setDisplay(GameUtils.getAssetUrl(10, num), -2);
		ss.setPosition(img.getX() + img.getWidth() + 4, img.getY() + 8);
	}
}
