// SKELETON
package com.velnenor.zsxxl.ui.rank;

import com.Major.plugins.display.UISprite;
import java.util.HashMap;
import java.util.Map;

/** Compile-only placeholder. */
public class RankWnd extends UISprite {
	private static RankWnd mInstance;

	public static RankWnd getInstance() {
		if (null == mInstance)
			mInstance = new RankWnd();
		return mInstance;
	}

	public int oneselfRank;

	public int oneselfRankLast;

	public Map<Integer, RankData> rankList = new HashMap<Integer, RankData>();

	public Map<Integer, RankData> rankLastList = new HashMap<Integer, RankData>();

	public void changeBnt() {
	}

	public void update(int time) {
	}

	public void removeGestureEvent() {
	}

	public void addGestureEvent() {
	}
}
