package com.velnenor.zsxxl.role;

/**
 * Gem types, shoot item ids (the item ids GameValue counts) and the prop ids of stamina, gold
 * and diamonds.
 */
public class RoleType {
	public static int Type_2 = 2;
	public static int Type_3 = 3;
	public static int Type_4 = 4;
	public static int Type_5 = 5;

	public static int Type_xiaoRoC = 1001;
	public static int Type_loudou = 1002;
	/** Bomb, pay id 1003. */
	public static int Type_xRound = 1003;
	/** Flame, pay id 1004. */
	public static int Type_xiao10zi = 1004;
	/** Rainbow, pay id 1005. */
	public static int Type_xiao5se = 1005;

	public static int tili = 10;
	public static int jinbi = 11;
	public static int zuanshi = 12;
}
