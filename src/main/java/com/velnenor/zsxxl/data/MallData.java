package com.velnenor.zsxxl.data;

/** A mall row: mProNum goods for mProPrice (diamonds for stamina and gold, money for diamonds). */
public class MallData {
	public int mProNum;
	public int mProPrice;
}
