// Stand-in for the maker's UI framework (com.Major.plugins): the end of an HTTP task.
package com.Major.plugins.eventHandle;

import com.Major.plugins.module.HttpTask;

/** Sent to an HTTP task's callback when the task has ended. */
public class HttpConnectEvent extends Event {
	private final HttpTask _mTask;

	public HttpConnectEvent(HttpTask task) {
		super("HttpConnectEvent", task);
		_mTask = task;
	}

	public HttpTask getHttpTarget() {
		return _mTask;
	}
}
