// Stand-in for afinal (net.tsz.afinal.FinalHttp), not on Maven Central.
// get() runs an HttpURLConnection GET on a background thread and reports on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Unlike afinal, whose get() first calls onStart on the callback, this stub calls only onSuccess
 * or onFailure, each posted to the main thread.
 */
public class FinalHttp {

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void get(final String url, final AjaxCallBack<String> callBack) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					final int code = conn.getResponseCode();
					if (code >= 300) {
						fail(callBack, null, code, "HTTP " + code);
						return;
					}
					InputStream in = conn.getInputStream();
					final String body;
					try {
						body = IOUtils.toString(in, "UTF-8");
					} finally {
						in.close();
					}
					handler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(body);
						}
					});
				} catch (Exception e) {
					fail(callBack, e, 0, e.toString());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	private void fail(final AjaxCallBack<String> callBack, final Throwable t, final int errorNo, final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, errorNo, msg);
			}
		});
	}
}
