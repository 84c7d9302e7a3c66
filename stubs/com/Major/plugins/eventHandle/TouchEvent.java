// Stand-in for the maker's UI framework (com.Major.plugins): a touch on an actor.
package com.Major.plugins.eventHandle;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** A touch: the actor hit, and the actor whose listener receives it. */
public class TouchEvent extends Event {
	private final Actor _mTarget;
	private final Actor _mListenerTarget;

	public TouchEvent(String type, Actor target, Actor listenerTarget) {
		super(type, null);
		_mTarget = target;
		_mListenerTarget = listenerTarget;
	}

	/** The actor the touch hit (the deepest one). */
	public Actor getTarget() {
		return _mTarget;
	}

	/** The actor the listener is registered on. */
	public Actor getListenerTarget() {
		return _mListenerTarget;
	}

	/** The listening actor's name; "" when it has none, as the callers compare it directly. */
	public String getListenerTargetName() {
		String name = _mListenerTarget == null ? null : _mListenerTarget.getName();
		return name == null ? "" : name;
	}
}
