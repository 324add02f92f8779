/*
 * Requests data from /mobile/gather/get and returns the reply body parsed as a String.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.Parser;
import com.online.shopping.json.StringParser;

public class GatherTask extends GenericAsyncTask<String> {

	public GatherTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/gather/get";
	}

	@Override
	protected Parser<String> getResultParser() {
		return StringParser.getInstance();
	}

}
