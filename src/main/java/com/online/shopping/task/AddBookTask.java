/*
 * Posts to /mobile/user/addbook and expects no payload back, so NULLParser produces a Void result.
 * Only the server's status and desc matter.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.NULLParser;
import com.online.shopping.json.Parser;

public class AddBookTask extends GenericAsyncTask<Void> {

	public AddBookTask(Activity activity) {
		super(activity);
	}

	/**
	 * On success the server's desc text is toasted over the activity.
	 */
	@Override
	protected boolean isShowSucceedTip() {
		return true;
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/addbook";
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}
}
