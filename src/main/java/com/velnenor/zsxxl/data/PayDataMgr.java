/*
 * Reads data/pay.json once into a map from pay id to the goods it grants. getPayData gives null
 * for an id not in the file.
 */
package com.velnenor.zsxxl.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;
import java.util.Map;

/** The goods of each pay id (data/pay.json: pay id -> {prop id: count}). */
public class PayDataMgr {
	private static PayDataMgr mInstance;
	private Map<Integer, PayData> _mPay = new HashMap<Integer, PayData>();

	public static PayDataMgr getInstance() {
		if (null == mInstance)
			mInstance = new PayDataMgr();
		return mInstance;
	}

	private PayDataMgr() {
		for (JsonValue pay : new JsonReader().parse(Gdx.files.internal("data/pay.json"))) {
			PayData d = new PayData();
			// Each key inside a pay entry is a prop id and must parse as an integer, else
			// Integer.valueOf throws NumberFormatException.
			for (JsonValue prop : pay)
				d.propList.put(Integer.valueOf(prop.name), prop.asInt());
			_mPay.put(Integer.valueOf(pay.name), d);
		}
	}

	public PayData getPayData(int payId) {
		return _mPay.get(payId);
	}
}
