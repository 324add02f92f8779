/*
 * Loads nearby holiday listings from /mobile/holiday/nearholiday into a GoodsList.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.GoodsList;
import com.online.shopping.json.GoodsListParser;
import com.online.shopping.json.Parser;

public class AroundHolidayTask extends GenericAsyncTask<GoodsList> {

	public AroundHolidayTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/holiday/nearholiday";
	}

	@Override
	protected Parser<GoodsList> getResultParser() {
		return GoodsListParser.getInstance();
	}
	
	/**
	 * Fetched quietly; no dialog blocks the screen and none can cancel the task.
	 */
	@Override
	protected boolean isShowProgressDialog() {
		return false;
	}

}
