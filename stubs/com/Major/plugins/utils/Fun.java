// Stand-in for the maker's UI framework (com.Major.plugins): logging.
package com.Major.plugins.utils;

import com.badlogic.gdx.Gdx;

/** Logs a message through the application, or to standard output without one. */
public class Fun {
	public static void echoMsg(String msg) {
		if (Gdx.app != null) {
			Gdx.app.log("Major", msg);
		} else {
			System.out.println(msg);
		}
	}
}
