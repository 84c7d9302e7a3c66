// SKELETON
package com.velnenor.zsxxl.ui.rank;

/** Compile-only placeholder. */
public class RankData {

	public int order;

	public String IMEI;

	public String playName;

	public int fen;
}
