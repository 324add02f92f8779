/*
 * Posts a phone log entry to /mobile/user/addphonelog with no payload expected back. No dialog or
 * toast from the activity is shown.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.NULLParser;
import com.online.shopping.json.Parser;

public class AddPhoneLogTask extends GenericAsyncTask<Void> {

	/**
	 * Leaves activity null; this works because the dialog, success toast and error toast, which
	 * all use the activity, are switched off below.
	 */
	public AddPhoneLogTask() {
		super();
	}

	public AddPhoneLogTask(Activity activity) {
		super(activity);
	}

	@Override
	protected boolean isShowSucceedTip() {
		return false;
	}
	
	@Override
	protected boolean isShowErrorTip() {
		return false;
	}
	
	@Override
	protected boolean isShowProgressDialog() {
		return false;
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/addphonelog";
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}
}
