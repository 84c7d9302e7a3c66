package com.velnenor.zsxxl.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.velnenor.zsxxl.GameValue;

/** The VIP levels (data/vip.json, level 1 first). */
public class VipDataMgr {
	private static VipDataMgr mInstance;
	private VipData[] _mVip;

	public static VipDataMgr getInstance() {
		if (null == mInstance)
			mInstance = new VipDataMgr();
		return mInstance;
	}

	private VipDataMgr() {
		JsonValue root = new JsonReader().parse(Gdx.files.internal("data/vip.json"));
		_mVip = new VipData[root.size];
		for (int i = 0; i < root.size; i++) {
			_mVip[i] = new VipData();
			_mVip[i].tgJinBiReward = root.get(i).getInt("tgJinBiReward");
		}
	}

	/** The data of the player's VIP level, or of level 1 when not VIP. */
	public VipData getVipData() {
		int lv = Math.min(Math.max(GameValue.mVipLv, 1), _mVip.length);
		return _mVip[lv - 1];
	}
}
