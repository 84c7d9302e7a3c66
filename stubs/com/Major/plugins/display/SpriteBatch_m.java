// Stand-in for the maker's UI framework (com.Major.plugins): the stage's sprite batch.
package com.Major.plugins.display;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** libGDX's sprite batch. */
public class SpriteBatch_m extends SpriteBatch {
}
