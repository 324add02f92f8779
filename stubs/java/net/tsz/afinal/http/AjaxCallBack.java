// Stand-in for afinal (net.tsz.afinal.http.AjaxCallBack), not on Maven Central.
// FinalHttp calls these on the main thread.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	/**
	 * afinal's callback also has onStart and onLoading; neither exists here, so only success or
	 * failure is reported.
	 */
	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
