/*
 * Deletes a receiver address through /mobile/user/deladdress; the reply carries no payload.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.NULLParser;
import com.online.shopping.json.Parser;

public class DeleteAddressTask extends GenericAsyncTask<Void> {

	public DeleteAddressTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/deladdress";
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}

}
