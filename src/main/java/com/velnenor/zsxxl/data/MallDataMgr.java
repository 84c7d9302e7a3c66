/*
 * Loads the mall table once, on the first getInstance(), into three row arrays: stamina, gold and
 * diamonds. Screens read a row by its index, and flyText shows the floating notice when the player
 * lacks a prop.
 */
package com.velnenor.zsxxl.data;

import com.Major.plugins.UI.UIManager;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.pool.ObjPool;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/** The mall rows (data/mall.json): stamina and gold bought with diamonds, and diamonds. */
public class MallDataMgr {
	private static MallDataMgr mInstance;
	private MallData[] _mTl, _mJb, _mZs;

	public static MallDataMgr getInstance() {
		if (null == mInstance)
			mInstance = new MallDataMgr();
		return mInstance;
	}

	/**
	 * Each of the keys tili, jinbi and zuanshi must hold an array of objects carrying mProNum and
	 * mProPrice.
	 */
	private MallDataMgr() {
		JsonValue root = new JsonReader().parse(Gdx.files.internal("data/mall.json"));
		_mTl = rows(root.get("tili"));
		_mJb = rows(root.get("jinbi"));
		_mZs = rows(root.get("zuanshi"));
	}

	private MallData[] rows(JsonValue arr) {
		MallData[] out = new MallData[arr.size];
		for (int i = 0; i < arr.size; i++) {
			out[i] = new MallData();
			out[i].mProNum = arr.get(i).getInt("mProNum");
			out[i].mProPrice = arr.get(i).getInt("mProPrice");
		}
		return out;
	}

	/**
	 * index counts from 0 in file order; an index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public MallData getTlData(int index) {
		return _mTl[index];
	}

	public MallData getJbData(int index) {
		return _mJb[index];
	}

	public MallData getZsData(int index) {
		return _mZs[index];
	}

	/** Floats a short "not enough" text for the prop up the middle of the screen, then removes it. */
	public void flyText(int propId) {
		final Sprite_m txt = Sprite_m.getSprite_m("wnd/lack_" + propId + ".png");
		// With touch disabled, the passing text does not take taps meant for the window under it.
		txt.setTouchable(Touchable.disabled);
		txt.setPosition((UIManager.UILayWidth - txt.getWidth()) * 0.5f, 480);
		UIManager.getInstance().getCapLay().addActor(txt);
		// Rises 100 units over one second while fading, from y 480 to 580. It leaves the layer
		// before it goes back to the pool.
		txt.addAction(Actions.sequence(
				Actions.parallel(Actions.moveBy(0, 100, 1f), Actions.fadeOut(1f)),
				Actions.removeActor(), Actions.run(new Runnable() {
					@Override
					public void run() {
						ObjPool.getInstance().addPool(txt);
					}
				})));
	}
}
