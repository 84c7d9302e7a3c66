package com.velnenor.zsxxl.data;

/** A player level: its rewards "id#num;id#num" and the experience it needs to rise. */
public class RankData {
	public String mProArr;
	public int exp;
}
