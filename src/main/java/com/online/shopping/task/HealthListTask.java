/*
 * Loads a page-style list of health topics from /mobile/health/list. ListEntityParser wraps
 * HealthParser, so each item becomes a Health and the whole result is a ListEntity of Health.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.Health;
import com.online.shopping.bean.ListEntity;
import com.online.shopping.json.HealthParser;
import com.online.shopping.json.ListEntityParser;
import com.online.shopping.json.Parser;

/**
 *	健康专题列表
 *
 */
public class HealthListTask extends GenericAsyncTask<ListEntity<Health>> {
	
	public HealthListTask(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/health/list";
	}

	@Override
	protected Parser<ListEntity<Health>> getResultParser() {
		return ListEntityParser.getInstance(HealthParser.getInstance());
	}
	
	/**
	 * Turned off so these list loads show no progress dialog.
	 */
	@Override
	protected boolean isShowProgressDialog() {
		return false;
	}

}
