/*
 * Loads group-buy listings from /mobile/coupons/list into a GoodsList.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.GoodsList;
import com.online.shopping.json.GoodsListParser;
import com.online.shopping.json.Parser;

public class GroupBuyTask extends GenericAsyncTask<GoodsList> {

	public GroupBuyTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/coupons/list";
	}

	@Override
	protected Parser<GoodsList> getResultParser() {
		return GoodsListParser.getInstance();
	}
	
	/**
	 * Runs without a dialog, so the listing loads in the background and cannot be cancelled by
	 * one.
	 */
	@Override
	protected boolean isShowProgressDialog() {
		return false;
	}

}
