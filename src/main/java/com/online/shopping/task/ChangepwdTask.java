/*
 * Submits a password change to /mobile/user/changepwd, reading the reply as a String with the
 * account added automatically.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.Parser;
import com.online.shopping.json.StringParser;

public class ChangepwdTask extends GenericAsyncTask<String> {

	public ChangepwdTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/changepwd";
	}

	@Override
	protected Parser<String> getResultParser() {
		return StringParser.getInstance();
	}
}
