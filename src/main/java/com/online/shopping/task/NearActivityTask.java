/*
 * Fetches nearby activities from /mobile/activity/nearactivity. ListEntityParser wraps
 * NearActivityParser, so the reply becomes a ListEntity of NearActivity, the same list shape
 * HealthListTask uses, though this task keeps the base progress-dialog setting.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.ListEntity;
import com.online.shopping.bean.NearActivity;
import com.online.shopping.json.ListEntityParser;
import com.online.shopping.json.NearActivityParser;
import com.online.shopping.json.Parser;

public class NearActivityTask extends
		GenericAsyncTask<ListEntity<NearActivity>> {

	public NearActivityTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {

		return "/mobile/activity/nearactivity";
	}

	@Override
	protected Parser<ListEntity<NearActivity>> getResultParser() {

		return ListEntityParser.getInstance(NearActivityParser.getInstance());
	}

}
