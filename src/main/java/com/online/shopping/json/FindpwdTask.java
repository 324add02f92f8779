/*
 * Async task bound to the /mobile/user/findpwd service path; its reply carries no data, so
 * NULLParser yields Void.
 */
package com.online.shopping.json;

import android.app.Activity;

import com.online.shopping.task.GenericAsyncTask;

public class FindpwdTask extends GenericAsyncTask<Void> {

	/**
	 * The constructor is protected, so only subclasses or classes in this package can create the
	 * task.
	 */
	protected FindpwdTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/findpwd";
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}
}
