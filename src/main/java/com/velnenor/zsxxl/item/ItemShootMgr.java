package com.velnenor.zsxxl.item;

import com.velnenor.zsxxl.role.RoleType;

import java.util.HashSet;
import java.util.Set;

/**
 * The shoot items (ids 1001..1005) selected, that is unlocked, for the fight.
 */
public class ItemShootMgr {
	private static Set<Integer> _mSelected = new HashSet<Integer>();

	public static void setIsSelectedById(int itemId, boolean selected) {
		if (selected)
			_mSelected.add(itemId);
		else
			_mSelected.remove(itemId);
	}

	public static boolean isSelectedById(int itemId) {
		return _mSelected.contains(itemId);
	}

	/** Index 0..4 gives the item id 1001..1005. */
	public static int getItemIdByIndex(int index) {
		return RoleType.Type_xiaoRoC + index;
	}
}
