package com.velnenor.zsxxl.ui.pass;

import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.velnenor.zsxxl.GameUtils;
import com.velnenor.zsxxl.data.LoginDataMgr;

/**
 * One level-up reward: the prop's icon with its count beneath.
 */
public class UpgradeProItem extends UISprite {
	private int mNum;
	private Sprite_m mIcon;
	private SeriesSprite mSerNum;

	public UpgradeProItem(int propId, int num) {
		mNum = num;
		mIcon = Sprite_m.getSprite_m(LoginDataMgr.getInstance().getIconURL(propId));
		addActor(mIcon);
		setSize(mIcon.getWidth(), mIcon.getHeight());
		mSerNum = SeriesSprite.getObj();
		addActor(mSerNum);
	}

	/** Shows the count, centred under the icon. */
	public void updataNum() {
		mSerNum.setDisplay(GameUtils.getAssetUrl(24, mNum));
		mSerNum.setPosition((getWidth() - mSerNum.getWidth()) * 0.5f, -30);
	}
}
