// Stand-in for the maker's UI framework (com.Major.plugins): HTTP and background tasks.
package com.Major.plugins.module;

import java.util.concurrent.ConcurrentLinkedQueue;

import com.Major.plugins.eventHandle.HttpConnectEvent;
import com.Major.plugins.eventHandle.IEventCallBack;
import com.Major.plugins.utils.Fun;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;

/** Runs HTTP posts and background tasks; their callbacks run on the render thread in updata(). */
public class ModuleMag {
	private static ModuleMag _mInstance;
	private final ConcurrentLinkedQueue<Runnable> _mDone = new ConcurrentLinkedQueue<Runnable>();

	public static ModuleMag getInstance() {
		if (_mInstance == null) {
			_mInstance = new ModuleMag();
		}
		return _mInstance;
	}

	/** The two switches are not used by the stand-in. */
	public void init(boolean http, boolean asyn) {
	}

	/** Runs the callbacks of the tasks that have ended. */
	public void updata() {
		Runnable r;
		while ((r = _mDone.poll()) != null) {
			r.run();
		}
	}

	/** Posts content as a form to url; the callback (may be null) gets the answer. */
	public void addHttpTask(String url, String content, final IEventCallBack<HttpConnectEvent> callBack) {
		final HttpTask task = new HttpTask(url, content);
		Net.HttpRequest req = new HttpRequestBuilder().newRequest().method(Net.HttpMethods.POST).url(url)
				.header("Content-Type", "application/x-www-form-urlencoded").content(content == null ? "" : content)
				.timeout(10000).build();
		Gdx.net.sendHttpRequest(req, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse res) {
				String s = res.getResultAsString();
				task.mStrRes = s == null ? "" : s;
				done();
			}

			@Override
			public void failed(Throwable t) {
				Fun.echoMsg("http failed: " + task.mUrl + " " + t);
				done();
			}

			@Override
			public void cancelled() {
				done();
			}

			private void done() {
				if (callBack != null) {
					_mDone.add(new Runnable() {
						@Override
						public void run() {
							callBack.onEventCallBack(new HttpConnectEvent(task));
						}
					});
				}
			}
		});
	}

	/** Runs task.handle() on a background thread, then task.callBack() in updata(). */
	public void addAsynTask(final AsynTask task) {
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					task.handle();
				} finally {
					_mDone.add(new Runnable() {
						@Override
						public void run() {
							task.callBack();
						}
					});
				}
			}
		}, "AsynTask");
		t.setDaemon(true);
		t.start();
	}
}
