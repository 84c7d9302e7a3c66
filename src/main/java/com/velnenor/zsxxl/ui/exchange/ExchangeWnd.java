package com.velnenor.zsxxl.ui.exchange;

import com.Major.plugins.UI.UILayFixType;
import com.Major.plugins.UI.UIManager;
import com.Major.plugins.UI.UIShowType;
import com.Major.plugins.display.Sprite_m;
import com.Major.plugins.display.TextFieldMag;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.eventHandle.TouchEvent;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.velnenor.zsxxl.audio.MusicManager;
import com.velnenor.zsxxl.phoneGame;
import com.velnenor.zsxxl.ui.frame.FrameWnd;

import java.util.LinkedHashSet;

/**
 * Redeems a gift code typed by the player. The platform answers the code with the goods it
 * grants, "propId#num", several joined by ';', or null for none. A code redeemed once is kept
 * in the saved data and not asked again. Built inside GameValue's constructor, so nothing here
 * may call GameValue.getInstance() while it is being built.
 */
public class ExchangeWnd extends FrameWnd {
	private static ExchangeWnd mInstance;
	private static final String KEY = "exchangeCodes";
	private TextField mInput;
	private Sprite_m mTip;
	private LinkedHashSet<String> mUsed = new LinkedHashSet<String>();

	public static ExchangeWnd getInstance() {
		if (null == mInstance)
			mInstance = new ExchangeWnd();
		return mInstance;
	}

	private IEventCallBack<TouchEvent> onOk = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			MusicManager.playSound("audio/click.mp3");
			exchange(mInput.getText().trim());
		}
	};

	private ExchangeWnd() {
		super(UIManager.getInstance().getCapLay(), "exchangeWnd", UIShowType.SCALE, UILayFixType.Custom, true);
		initPopup();
		mTip = findActor("tip");
		Actor box = findActor("input");
		mInput = new TextField("", new TextFieldStyle(TextFieldMag.getInstance().getFont(), Color.WHITE, null, null, null));
		mInput.setBounds(box.getX() + 10, box.getY(), box.getWidth() - 20, box.getHeight());
		mInput.setMaxLength(24);
		addActor(mInput);
		((Sprite_m) findActor("btnOk")).addEventListener("TouchDown", onOk);
	}

	@Override
	public void show() {
		super.show();
		mInput.setText("");
		mTip.setTexture(null);
	}

	private void exchange(String code) {
		if (code.length() == 0)
			return;
		if (mUsed.contains(code)) {
			mTip.setTexture("wnd/dh_ts_ysy.png");
			return;
		}
		String res = phoneGame.getInstance().getExchange(code);
		if (res == null || res.length() == 0) {
			mTip.setTexture("wnd/dh_ts_wx.png");
			return;
		}
		// Added first: FlyGoods saves the data, and this code with it.
		mUsed.add(code);
		String[] goods = res.split(";");
		for (int i = 0; i < goods.length; i++) {
			String[] g = goods[i].split("#");
			FlyGoods.getObj().playFly3(Integer.parseInt(g[0]), Integer.parseInt(g[1]),
					UIManager.getInstance().getCapLay(), 350f, 0.3f * i);
		}
		mInput.setText("");
		mTip.setTexture("wnd/dh_ts_cg.png");
	}

	/** Reads the codes already redeemed (one a line). */
	public void getData(Preferences pref) {
		mUsed.clear();
		for (String c : pref.getString(KEY, "").split("\n")) {
			if (c.length() > 0)
				mUsed.add(c);
		}
	}

	public void saveData(Preferences pref) {
		StringBuilder sb = new StringBuilder();
		for (String c : mUsed)
			sb.append(c).append('\n');
		pref.putString(KEY, sb.toString());
	}
}
