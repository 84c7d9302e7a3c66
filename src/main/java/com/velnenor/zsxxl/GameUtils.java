package com.velnenor.zsxxl;

public class GameUtils {
	/**
	 * The SeriesSprite source for number n in digit set kind: "numbers/n<kind>_#<n>", each
	 * character c being drawn from "numbers/n<kind>_<c>.png".
	 */
	public static String getAssetUrl(int kind, int n) {
		return "numbers/n" + kind + "_#" + n;
	}
}
