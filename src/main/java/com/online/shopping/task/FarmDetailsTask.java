/*
 * Fetches a farmer's details from /mobile/seller/getfarmer and parses them into GoodsDetails.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.GoodsDetails;
import com.online.shopping.json.GoodsDetailsParser;
import com.online.shopping.json.Parser;

public class FarmDetailsTask extends GenericAsyncTask<GoodsDetails> {

	public FarmDetailsTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/seller/getfarmer";
	}

	@Override
	protected Parser<GoodsDetails> getResultParser() {
		return GoodsDetailsParser.getInstance();
	}

}
