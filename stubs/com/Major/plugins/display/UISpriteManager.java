// Stand-in for the maker's UI framework (com.Major.plugins): shared layouts built once.
package com.Major.plugins.display;

import java.util.HashMap;

/** Builds each named layout once, as a UISprite on no layer, and gives the same one after. */
public class UISpriteManager {
	private static UISpriteManager _mInstance;
	private final HashMap<String, UISprite> _mCache = new HashMap<String, UISprite>();

	public static UISpriteManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new UISpriteManager();
		}
		return _mInstance;
	}

	public UISprite getUISprite(String name) {
		UISprite s = _mCache.get(name);
		if (s == null) {
			s = new UISprite(null, name);
			_mCache.put(name, s);
		}
		return s;
	}
}
