// Stand-in for the maker's UI framework (com.Major.plugins): the four UI layers.
package com.Major.plugins.UI;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** The background, top, tip and caption layers; the stage draws them in that order. */
public class UIManager {
	public static int UILayWidth;
	public static int UILayHeight;
	private static UIManager _mInstance;
	private final Group _mBgLay = newLay(), _mTopLay = newLay(), _mTipLay = newLay(), _mCapLay = newLay();

	public static UIManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new UIManager();
		}
		return _mInstance;
	}

	private static Group newLay() {
		Group g = new Group();
		g.setTouchable(Touchable.childrenOnly);
		return g;
	}

	public Group getBgLay() {
		return _mBgLay;
	}

	public Group getTopLay() {
		return _mTopLay;
	}

	public Group getTipLay() {
		return _mTipLay;
	}

	public Group getCapLay() {
		return _mCapLay;
	}
}
