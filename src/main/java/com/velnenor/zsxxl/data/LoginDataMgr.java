package com.velnenor.zsxxl.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/** The goods of the seven login days (data/login.json) and the icon of each prop. */
public class LoginDataMgr {
	private static LoginDataMgr mInstance;
	private LoginData[] _mDays;

	public static LoginDataMgr getInstance() {
		if (null == mInstance)
			mInstance = new LoginDataMgr();
		return mInstance;
	}

	private LoginDataMgr() {
		JsonValue root = new JsonReader().parse(Gdx.files.internal("data/login.json"));
		_mDays = new LoginData[root.size];
		for (int i = 0; i < root.size; i++) {
			_mDays[i] = new LoginData();
			_mDays[i].payData = root.getString(i);
		}
	}

	/** Day 1..7. */
	public LoginData getLoginData(int day) {
		return _mDays[day - 1];
	}

	/** The icon texture of a prop id. */
	public String getIconURL(int propId) {
		return "wnd/prop_" + propId + ".png";
	}
}
