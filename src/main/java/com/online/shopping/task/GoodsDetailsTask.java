/*
 * Fetches one item's details from /mobile/goods/getinfo into GoodsDetails, with the default dialog
 * and account injection.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.GoodsDetails;
import com.online.shopping.json.GoodsDetailsParser;
import com.online.shopping.json.Parser;

public class GoodsDetailsTask extends GenericAsyncTask<GoodsDetails> {

	public GoodsDetailsTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/goods/getinfo";
	}

	@Override
	protected Parser<GoodsDetails> getResultParser() {
		return GoodsDetailsParser.getInstance();
	}
}
