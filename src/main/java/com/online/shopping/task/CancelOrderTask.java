/*
 * Cancels an order through /mobile/user/ordercancel. Only success or failure matters, since
 * NULLParser yields no payload.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.NULLParser;
import com.online.shopping.json.Parser;

public class CancelOrderTask extends GenericAsyncTask<Void> {

	public CancelOrderTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/ordercancel";
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}
}
