// Stand-in for the maker's UI framework (com.Major.plugins): an HTTP post and its answer.
package com.Major.plugins.module;

/** A form post: its address, body and the answer text ("" when it failed). */
public class HttpTask {
	final String mUrl;
	final String mContent;
	String mStrRes = "";

	HttpTask(String url, String content) {
		mUrl = url;
		mContent = content;
	}

	public String getStrRes() {
		return mStrRes;
	}
}
