/*
 * Fetches gift details from /mobile/gift/getinfo and parses them into GoodsDetails with the shared
 * GoodsDetailsParser.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.GoodsDetails;
import com.online.shopping.json.GoodsDetailsParser;
import com.online.shopping.json.Parser;

public class CustomDetailsTask extends GenericAsyncTask<GoodsDetails> {

	public CustomDetailsTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/gift/getinfo";
	}

	@Override
	protected Parser<GoodsDetails> getResultParser() {
		return GoodsDetailsParser.getInstance();
	}

}
