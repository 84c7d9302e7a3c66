// Stand-in for the maker's UI framework (com.Major.plugins): what a firing timer hands its handle.
package com.Major.plugins.utils;

/** The firing timer's name. */
public class TaskData {
	private final String _mName;

	public TaskData(String name) {
		_mName = name;
	}

	public String getName() {
		return _mName;
	}
}
