// Stand-in for the maker's UI framework (com.Major.plugins): how a window is placed on its layer.
package com.Major.plugins.UI;

/** Placement of a window; only custom placement (the window sets its own position) is used. */
public enum UILayFixType {
	Custom
}
