package com.velnenor.zsxxl.ui.rank;

/**
 * One entry of a rank list as the game server sends it (PayHandle fills it).
 */
public class RankData {
	/** The place, 1 = best. */
	public int order;
	/** The player's device id, which the server keeps the score under. */
	public String IMEI;
	/** The name shown in the row. */
	public String playName;
	/** The best score of the week. */
	public int fen;
}
