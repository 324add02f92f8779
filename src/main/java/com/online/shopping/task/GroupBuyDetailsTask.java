/*
 * Fetches group-buy details from /mobile/coupons/getinfo and parses them with the shared
 * GoodsDetailsParser.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.GoodsDetails;
import com.online.shopping.json.GoodsDetailsParser;
import com.online.shopping.json.Parser;

public class GroupBuyDetailsTask extends GenericAsyncTask<GoodsDetails> {

	public GroupBuyDetailsTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/coupons/getinfo";
	}

	@Override
	protected Parser<GoodsDetails> getResultParser() {
		return GoodsDetailsParser.getInstance();
	}

}
