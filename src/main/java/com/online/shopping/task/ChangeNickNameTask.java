/*
 * Sends an edited nickname to /mobile/user/edituser and parses the reply as a String.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.Parser;
import com.online.shopping.json.StringParser;

public class ChangeNickNameTask extends GenericAsyncTask<String> {

	public ChangeNickNameTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/edituser";
	}

	@Override
	protected Parser<String> getResultParser() {
		return StringParser.getInstance();
	}
	
	/**
	 * The account is not injected, so whatever identifies the user must already be in the caller's
	 * map.
	 */
	@Override
	protected boolean addAccount() {
		return false;
	}
}
