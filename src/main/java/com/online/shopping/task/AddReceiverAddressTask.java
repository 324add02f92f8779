/*
 * Submits a new receiver address to /mobile/user/addaddress and parses the reply body as a plain
 * String.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.Parser;
import com.online.shopping.json.StringParser;

public class AddReceiverAddressTask extends GenericAsyncTask<String> {

	public AddReceiverAddressTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/addaddress";
	}

	/**
	 * Success is confirmed by toasting the server's desc text.
	 */
	@Override
	protected boolean isShowSucceedTip() {
		return true;
	}

	@Override
	protected Parser<String> getResultParser() {
		return StringParser.getInstance();
	}

}
