// Stand-in for the maker's UI framework (com.Major.plugins): a task run off the render thread.
package com.Major.plugins.module;

/** handle() runs on a background thread; callBack() then runs on the render thread. */
public class AsynTask {
	private final Object _mParam;

	public AsynTask(Object param) {
		_mParam = param;
	}

	public void handle() {
	}

	public void callBack() {
	}
}
