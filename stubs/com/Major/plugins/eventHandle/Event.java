// Stand-in for the maker's UI framework (com.Major.plugins): an event with a type and data.
package com.Major.plugins.eventHandle;

/** A plain event: its type (e.g. "MC_PlayingEvent") and its data (e.g. "playEnd"). */
public class Event {
	private final String _mType;
	private final Object _mData;

	public Event(String type, Object data) {
		_mType = type;
		_mData = data;
	}

	public String getType() {
		return _mType;
	}

	public Object getData() {
		return _mData;
	}
}
