/*
 * Uploads a new profile photo to /mobile/user/editphoto. With a Void result and NULLParser, no
 * object is built from the reply, and isShowSucceedTip is turned on so that success is announced.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.json.NULLParser;
import com.online.shopping.json.Parser;

public class UploadHeadTask extends GenericAsyncTask<Void> {

	/**
	 * @param context Activity
	 */
	public UploadHeadTask(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/editphoto";
	}


	@Override
	protected boolean isShowSucceedTip() {
		return true;
	}

	@Override
	protected Parser<Void> getResultParser() {
		return NULLParser.getInstance();
	}

}
