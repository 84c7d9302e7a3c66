package com.velnenor.zsxxl.data;

/** A VIP level: tgJinBiReward is the gold bonus in percent. */
public class VipData {
	public int tgJinBiReward;
}
