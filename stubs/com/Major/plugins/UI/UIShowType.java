// Stand-in for the maker's UI framework (com.Major.plugins): the effect a window shows with.
package com.Major.plugins.UI;

/** SCALE pops the window from small to full size, ALPHA fades it in, NONE shows it at once. */
public enum UIShowType {
	SCALE, ALPHA, NONE
}
