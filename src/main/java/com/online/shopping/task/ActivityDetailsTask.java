/*
 * Requests one activity's details from /mobile/activity/getactivity. It sends the caller's map
 * plus the logged-in account, parses the reply with ActivityDetailsParser and keeps the default
 * dialog and error toasts.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.ActivityDetails;
import com.online.shopping.json.ActivityDetailsParser;
import com.online.shopping.json.Parser;

public class ActivityDetailsTask extends GenericAsyncTask<ActivityDetails> {

	public ActivityDetailsTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/activity/getactivity";
	}

	@Override
	protected Parser<ActivityDetails> getResultParser() {
		return ActivityDetailsParser.getInstance();
	}
}
