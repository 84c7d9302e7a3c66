// Stand-in for the maker's UI framework (com.Major.plugins): the callback of an event listener.
package com.Major.plugins.eventHandle;

/** Receives the events it was registered for. */
public interface IEventCallBack<T> {
	void onEventCallBack(T e);
}
