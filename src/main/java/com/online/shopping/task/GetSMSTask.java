/*
 * Requests an SMS through /mobile/user/getsms and parses the reply body as a String.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.Parser;
import com.online.shopping.json.StringParser;

public class GetSMSTask extends GenericAsyncTask<String> {

	public GetSMSTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/getsms";
	}

	@Override
	protected Parser<String> getResultParser() {
		return StringParser.getInstance();
	}
	
	/**
	 * Skips injecting the account, so this works before any user is stored.
	 */
	@Override
	protected boolean addAccount() {
		return false;
	}

}
