package com.velnenor.zsxxl.data;

/** A login day's goods, "propId#num". */
public class LoginData {
	public String payData;
}
