// Stand-in for the maker's UI framework (com.Major.plugins): a plain container of actors.
package com.Major.plugins.display;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A scene2d group. */
public class DisplayObjectContainer extends Group {
}
