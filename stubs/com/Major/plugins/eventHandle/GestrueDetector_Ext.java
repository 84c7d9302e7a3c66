// Stand-in for the maker's UI framework (com.Major.plugins): the gesture detector of the game's input.
package com.Major.plugins.eventHandle;

import com.Major.plugins.UI.GestureMultiplexer;
import com.badlogic.gdx.input.GestureDetector;

/** libGDX's gesture detector feeding the gesture multiplexer. */
public class GestrueDetector_Ext extends GestureDetector {
	public GestrueDetector_Ext(float halfTapSquareSize, float tapCountInterval, float longPressDuration,
			float maxFlingDelay, GestureMultiplexer listener) {
		super(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay, listener);
	}
}
