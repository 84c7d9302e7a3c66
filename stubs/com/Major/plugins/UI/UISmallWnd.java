// Stand-in for the maker's UI framework (com.Major.plugins): holds the base folder of window images.
package com.Major.plugins.UI;

/** Only the image folder of small windows is used. */
public class UISmallWnd {
	public static String mUIImageBasePath = "";
}
