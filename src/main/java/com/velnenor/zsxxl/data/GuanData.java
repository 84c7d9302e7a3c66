package com.velnenor.zsxxl.data;

/** A level: unLockType 1 unlocks it at a best-score total of unLockNum, else at player level unLockNum. */
public class GuanData {
	public int guanId;
	public int unLockType;
	public int unLockNum;
	/** The shoot item whose pay window can unlock this level, 0 for none. */
	public int rewardPropId;
}
