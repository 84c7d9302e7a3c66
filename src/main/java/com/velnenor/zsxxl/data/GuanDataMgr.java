package com.velnenor.zsxxl.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.velnenor.zsxxl.GameValue;
import com.velnenor.zsxxl.ui.world.MainWnd;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The levels (data/guan.json), their lock state and best scores. State is read and written
 * through the Preferences GameValue passes, so construction must not touch GameValue.
 */
public class GuanDataMgr {
	private static GuanDataMgr mInstance;
	/** The highest unlocked level id. */
	public static int mCurrMax = 1;
	/** Set when the world is entered back from a game. */
	public static boolean isGameBack = false;

	private Map<Integer, GuanData> _mGuanMap = new LinkedHashMap<Integer, GuanData>();
	private Map<Integer, Integer> _mLock = new LinkedHashMap<Integer, Integer>();
	private Map<Integer, Integer> _mScore = new LinkedHashMap<Integer, Integer>();

	public static GuanDataMgr getInstance() {
		if (null == mInstance)
			mInstance = new GuanDataMgr();
		return mInstance;
	}

	private GuanDataMgr() {
		for (JsonValue v : new JsonReader().parse(Gdx.files.internal("data/guan.json"))) {
			GuanData d = new GuanData();
			d.guanId = v.getInt("guanId");
			d.unLockType = v.getInt("unLockType");
			d.unLockNum = v.getInt("unLockNum");
			d.rewardPropId = v.getInt("rewardPropId");
			_mGuanMap.put(d.guanId, d);
		}
	}

	public void getData(Preferences pref) {
		mCurrMax = 1;
		for (int id : _mGuanMap.keySet()) {
			_mLock.put(id, pref.getInteger("guanLock_" + id, id == 1 ? 1 : 0));
			_mScore.put(id, pref.getInteger("guanScore_" + id, 0));
			if (_mLock.get(id) == 1)
				mCurrMax = Math.max(mCurrMax, id);
		}
	}

	public void saveData(Preferences pref) {
		for (int id : _mGuanMap.keySet()) {
			pref.putInteger("guanLock_" + id, getLockGuan(id));
			pref.putInteger("guanScore_" + id, getGuanMaxScore(id));
		}
	}

	/** 1 when the level is unlocked, else 0. */
	public int getLockGuan(int guanId) {
		Integer v = _mLock.get(guanId);
		return v == null ? (guanId == 1 ? 1 : 0) : v;
	}

	public void setLockGuan(int guanId) {
		if (!_mGuanMap.containsKey(guanId))
			return;
		_mLock.put(guanId, 1);
		mCurrMax = Math.max(mCurrMax, guanId);
	}

	public int getGuanMaxScore(int guanId) {
		Integer v = _mScore.get(guanId);
		return v == null ? 0 : v;
	}

	/** Records a game's score on a level, keeping the best. */
	public void setGuanMaxScore(int guanId, int score) {
		if (!_mGuanMap.containsKey(guanId))
			return;
		_mScore.put(guanId, Math.max(score, getGuanMaxScore(guanId)));
		mCurrMax = Math.max(mCurrMax, guanId);
	}

	/** The highest best score of any level. */
	public int getMaxScore() {
		int max = 0;
		for (int s : _mScore.values())
			max = Math.max(max, s);
		return max;
	}

	public Map<Integer, GuanData> getGuanMap() {
		return _mGuanMap;
	}

	public GuanData getGuanData(int guanId) {
		return _mGuanMap.get(guanId);
	}

	public GuanData getGuanDataByPropId(int propId) {
		for (GuanData d : _mGuanMap.values())
			if (d.rewardPropId == propId)
				return d;
		return null;
	}

	/** Unlocks the first locked level, saves, and refreshes the world map when it is shown. */
	public void unLockGuan() {
		for (GuanData d : _mGuanMap.values()) {
			if (getLockGuan(d.guanId) == 1)
				continue;
			setLockGuan(d.guanId);
			GameValue.getInstance().savePreferencesData();
			if (MainWnd.getInstance().getParent() != null) {
				MainWnd.getInstance().playLock();
				MainWnd.getInstance().addGuan();
			}
			return;
		}
	}
}
