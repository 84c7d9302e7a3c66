// Stand-in for the maker's UI framework (com.Major.plugins): the handle a timer calls.
package com.Major.plugins.utils;

/** Called each time a timer fires. */
public interface ITimerTaskHandle {
	void onTimerHandle(TaskData data);
}
