/*
 * Builds the mall's buy button from a background, a unit icon, an extra sprite and a row of price
 * digits. It lays these out in one of two unit modes. upadataPrice sets and places the digits.
 * setUnitTexture then repositions them from their current width, so the price must be set first.
 */
package com.velnenor.zsxxl.ui.mall;

import com.Major.plugins.display.SeriesSprite;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.UISprite;
import com.velnenor.zsxxl.GameUtils;

/**
 * 商城购买键
 */
public class MallBuyButton extends UISprite {
	private Sprite_m btnBg1;
	private Sprite_m unitImg;
	private Sprite_m pri0;
	private SeriesSprite mPrice;
	

	public MallBuyButton() {
		btnBg1 = Sprite_m.getSprite_m("wnd/sc_btn.png");
		unitImg = Sprite_m.getSprite_m();
		pri0 = Sprite_m.getSprite_m();
		mPrice = SeriesSprite.getObj();

		addActor(btnBg1);
		addActor(unitImg);
		addActor(pri0);
		addActor(mPrice);
	}

	public void setUnitTexture(int type) {
		// Types outside 1..2 leave the layout as it was.
		if (type >= 1 && type <= 2) {
			if (type == 1) {
				unitImg.setTexture("wnd/sc_s_y.png");
				pri0.setVisible(true);
				pri0.setTexture("wnd/pri_0.png");
				pri0.setPosition(70, 31);
				unitImg.setPosition(125, 25);
				mPrice.setPosition(68 - mPrice.getWidth(), 31);
			} else {
				unitImg.setTexture("wnd/sc_zuan2.png");
				unitImg.setPosition(118, 18);
				pri0.setVisible(false);
				mPrice.setPosition((160 - mPrice.getWidth()) * .5f, 31);
			}
		}
	}
	
	
	public void upadataPrice(int price){
		this.mPrice.setDisplay(GameUtils.getAssetUrl(9, price), -2);
		this.mPrice.setPosition(120-this.mPrice.getWidth(), 28);
	}
}
