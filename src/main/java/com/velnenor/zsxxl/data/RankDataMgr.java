package com.velnenor.zsxxl.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.velnenor.zsxxl.GameValue;

import java.util.ArrayList;

/**
 * The player levels (data/rank.json, level 1 first): each level's rewards and the experience it
 * needs to rise; and the levels gained and not yet rewarded.
 */
public class RankDataMgr {
	private static RankDataMgr mInstance;
	private RankData[] _mLv;
	private ArrayList<Integer> _mLvArr = new ArrayList<Integer>();

	public static RankDataMgr getInstance() {
		if (null == mInstance)
			mInstance = new RankDataMgr();
		return mInstance;
	}

	private RankDataMgr() {
		JsonValue root = new JsonReader().parse(Gdx.files.internal("data/rank.json"));
		_mLv = new RankData[root.size];
		for (int i = 0; i < root.size; i++) {
			_mLv[i] = new RankData();
			_mLv[i].exp = root.get(i).getInt("exp");
			_mLv[i].mProArr = root.get(i).getString("mProArr");
		}
	}

	/** The rewards of player level lv. */
	public RankData getRankMap(int lv) {
		return _mLv[lv - 1];
	}

	/** The levels gained and not yet rewarded, oldest first. */
	public ArrayList<Integer> getLvArr() {
		return _mLvArr;
	}

	/** The experience level lv needs to rise to lv+1. */
	public int getLvExp(int lv) {
		return _mLv[lv - 1].exp;
	}

	/** Adds experience, raising the player's level (up to the max) and queuing each level gained. */
	public void addExp(int exp) {
		GameValue.mCurrLvExp += exp;
		while (GameValue.playerLV < GameValue.playerMaxLV
				&& GameValue.mCurrLvExp >= getLvExp(GameValue.playerLV)) {
			GameValue.mCurrLvExp -= getLvExp(GameValue.playerLV);
			GameValue.playerLV++;
			_mLvArr.add(GameValue.playerLV);
		}
	}
}
