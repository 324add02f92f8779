/*
 * Requests a password reset from /mobile/user/findpwd and reads the reply as a String.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.Parser;
import com.online.shopping.json.StringParser;

public class ForgotPwdTask extends GenericAsyncTask<String> {

	public ForgotPwdTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/findpwd";
	}

	@Override
	protected Parser<String> getResultParser() {
		return StringParser.getInstance();
	}

	/**
	 * The account is not added, so the request does not need a stored user.
	 */
	@Override
	protected boolean addAccount() {
		return false;
	}
}
