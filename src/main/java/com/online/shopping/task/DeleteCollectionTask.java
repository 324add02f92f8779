/*
 * Removes a collected item through /mobile/user/delcollect, expecting no payload.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.NULLParser;
import com.online.shopping.json.Parser;

public class DeleteCollectionTask extends GenericAsyncTask<Void> {

	public DeleteCollectionTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/delcollect";
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}

}
