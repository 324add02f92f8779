/*
 * Fetches one health topic's details by pairing the generic async task with the /mobile/health/get
 * path and HealthParser, which turns the reply into a single Health.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.Health;
import com.online.shopping.json.HealthParser;
import com.online.shopping.json.Parser;

/**
 *	健康专题详情
 *
 */
public class HealthDetailsTask extends GenericAsyncTask<Health> {
	
	public HealthDetailsTask(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/health/get";
	}

	@Override
	protected Parser<Health> getResultParser() {
		return HealthParser.getInstance();
	}

}
