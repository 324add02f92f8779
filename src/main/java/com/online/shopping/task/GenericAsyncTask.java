/*
 * Runs one HTTP request per task off the UI thread and turns its outcome into UI feedback.
 * onPreExecute can show a cancelable progress dialog. doInBackground calls ServiceInvoker with the
 * first parameter map, the path from getServiceAPI and the parser from getResultParser, then wraps
 * the reply or the caught failure in a TaskResult. onPostExecute dismisses the dialog and routes
 * that result to onSucceed or one of the two onError methods. Subclasses supply the path and
 * parser and use boolean hooks to switch the dialog, toasts and account injection.
 */
package com.online.shopping.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.TaskResult;
import com.online.shopping.data.UserHolder;
import com.online.shopping.exception.ServerInternalException;
import com.online.shopping.exception.ShoppingException;
import com.online.shopping.http.ServiceInvoker;
import com.online.shopping.json.Parser;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;

public abstract class GenericAsyncTask<T> extends
		AsyncTask<Map<String, Object>, Integer, TaskResult<T>> {

	private static final String TAG = "GenericAsyncTask";

	protected Activity activity;
	protected Dialog progressDialog;
	/** HTTP code of this task's INTERNAL_ERROR. */
	private int code;

	/**
	 * Leaves activity null, so a subclass using it must disable the dialog and both activity
	 * toasts.
	 */
	protected GenericAsyncTask() {
	}

	public GenericAsyncTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (isShowProgressDialog()) {
			progressDialog = new Dialog(activity, R.style.progress_dialog);
			View view = LayoutInflater.from(activity).inflate(R.layout.progressdialog, null);
			TextView message = (TextView) view.findViewById(R.id.message);
			message.setText(getProgressDialogMessage());
			progressDialog.setContentView(view);
			Window window = progressDialog.getWindow();
			window.setBackgroundDrawableResource(android.R.color.transparent);
			progressDialog.setCanceledOnTouchOutside(false);
			// Backing out of the dialog cancels the task with interruption. AsyncTask then skips
			// onPostExecute, so no result is reported.
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					GenericAsyncTask.this.cancel(true);
				}
			});
			// A failure to show is only logged; the request still runs without a visible dialog.
			try {
				progressDialog.show();
			} catch (Exception e) {
				Log.e(TAG, e.toString());
			}
		}
	}

	@Override
	protected TaskResult<T> doInBackground(Map<String, Object>... params) {
		TaskResult<T> result = null;

		try {
			// Writes the logged-in account into the caller's map, so that map must be mutable.
			// Only params[0] is used and any later maps are ignored.
			if (addAccount()) {
				params[0].put("account", UserHolder.getUser().getAccount());
			}
			JsonResponse<T> response = ServiceInvoker.invoke(getServiceAPI(),
					params[0], getResultParser());
			result = new TaskResult<T>(TaskResult.Status.OK, response);
		} catch (IOException e) {
			// A failed name lookup is recognised by its class name in toString, so it gets the DNS
			// message instead of the generic connection message.
			if (e.toString().contains("java.net.UnknownHostException")) {
				result = new TaskResult<T>(TaskResult.Status.DNS_ERROR);
			} else {
				result = new TaskResult<T>(TaskResult.Status.IO_ERROR);
			}
		} catch (JSONException e) {
			result = new TaskResult<T>(TaskResult.Status.JSON_ERROR);
		} catch (ServerInternalException e) {
			// The code is stored for onError(Status), which formats it into the message later on
			// the UI thread.
			code = e.getCode();
			result = new TaskResult<T>(TaskResult.Status.INTERNAL_ERROR);
		} catch (ShoppingException e) {
			// The server's status and desc travel in a new JsonResponse so that onPostExecute can
			// pass them to onError(int, String).
			result = new TaskResult<T>(TaskResult.Status.ERROR,
					new JsonResponse<T>(e.getStatus(), e.getDesc()));
		}
		// Exceptions outside these four types are not caught here and propagate out of
		// doInBackground.
		return result;
	}

	@Override
	protected void onPostExecute(TaskResult<T> result) {
		// The isShowing check avoids dismissing a dialog that never appeared or is already gone.
		if (isShowProgressDialog() && progressDialog != null
				&& progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (IllegalArgumentException e) {
				Log.e(TAG, e.toString());
			}
		}

		// Any Throwable from the handlers, including subclass overrides, is logged and reported as
		// UNKNOWN_ERROR.
		try {
			super.onPostExecute(result);
			JsonResponse<T> response = result.getResponse();
			switch (result.getStatus()) {
			case DNS_ERROR:
			case IO_ERROR:
			case JSON_ERROR:
			case INTERNAL_ERROR:
				onError(result.getStatus());
				break;
			case ERROR:
				onError(response.getStatus(), response.getDesc());
				break;
			case OK:
				onSucceed(response);
				break;
			// Any status not listed above, such as UNKNOWN_ERROR, gets the generic message.
			default:
				onError(TaskResult.Status.UNKNOWN_ERROR);
				break;
			}
		} catch (Throwable e) {
			Log.e(TAG, "onPostExecute invocation failed due to: " + e);
			onError(TaskResult.Status.UNKNOWN_ERROR);
		}
	}

	/**
	 * Uses the application context, so these toasts do not need activity. Each status maps to one
	 * string resource, and unlisted statuses fall back to the unknown-error text.
	 */
	private void onError(TaskResult.Status status) {
		Context context = ShoppingApplication.getContext();
		String message;
		switch (status) {
		case DNS_ERROR:
			message = context.getString(R.string.err_cannot_connect_server_dns_error);
			break;
		case IO_ERROR:
			message = context.getString(R.string.err_cannot_connect_server);
			break;
		case JSON_ERROR:
			message = context.getString(R.string.err_internal_error);
			break;
		case INTERNAL_ERROR:
			// The stored code is the only format argument; for code 500, the resource's first
			// format specifier receives 500.
			message = String.format(context.getString(R.string.err_server_internal_error), code);
			break;
		case UNKNOWN_ERROR:
			message = context.getString(R.string.err_unknown_error);
			break;
		default:
			message = context.getString(R.string.err_unknown_error);
		}
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Handles failures reported by the server. It ignores status and toasts message only when
	 * isShowErrorTip allows it.
	 */
	protected void onError(int status, String message) {
		if (isShowErrorTip()) {
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Toasts the server's desc only when isShowSucceedTip is true; an override that skips super
	 * loses this.
	 */
	protected void onSucceed(JsonResponse<T> response) {
		if (isShowSucceedTip()) {
			Toast.makeText(activity, response.getDesc(), Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * Defaults: no success toast, error toast on, account injected, dialog on. Each subclass
	 * overrides only the hooks it needs.
	 */
	protected boolean isShowSucceedTip() {
		return false;
	}

	protected boolean isShowErrorTip() {
		return true;
	}

	protected boolean addAccount() {
		return true;
	}

	protected boolean isShowProgressDialog() {
		return true;
	}

	/**
	 * The default dialog text comes from the application context rather than from activity.
	 */
	protected String getProgressDialogMessage() {
		return ShoppingApplication.getContext().getResources()
				.getString(R.string.submitting);
	}

	protected abstract String getServiceAPI();

	protected abstract Parser<T> getResultParser();

}
