/*
 * Fetches the about-us content from /mobile/user/about through GenericAsyncTask and parses the
 * reply into an AboutUs with the shared AboutUsParser instance.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.AboutUs;
import com.online.shopping.json.AboutUsParser;
import com.online.shopping.json.Parser;

public class AboutUsTask extends GenericAsyncTask<AboutUs> {

	public AboutUsTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/about";
	}

	@Override
	protected Parser<AboutUs> getResultParser() {
		return AboutUsParser.getInstance();
	}
	
	/**
	 * Returning false skips the UserHolder lookup, so this request works when no user is stored.
	 */
	@Override
	protected boolean addAccount() {
		return false;
	}
}
