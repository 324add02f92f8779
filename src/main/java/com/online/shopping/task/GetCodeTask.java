/*
 * Requests a code from /mobile/user/getcode, with the account added, and reads the reply as a
 * String.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.Parser;
import com.online.shopping.json.StringParser;

public class GetCodeTask extends GenericAsyncTask<String> {

	public GetCodeTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/getcode";
	}

	@Override
	protected Parser<String> getResultParser() {
		return StringParser.getInstance();
	}
}
