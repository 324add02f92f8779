/*
 * Posts a comment to /mobile/coupons/comment and expects no payload, so NULLParser yields Void.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.NULLParser;
import com.online.shopping.json.Parser;

public class CommentTask extends GenericAsyncTask<Void> {

	public CommentTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/coupons/comment";
	}
	
	/**
	 * Success stays silent; only server errors are toasted.
	 */
	@Override
	protected boolean isShowSucceedTip() {
		return false;
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}
}
