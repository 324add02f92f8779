/*
 * Submits an order to /mobile/order/submitorder and maps the server's reply into one SOrder
 * through the shared SOrderParser instance.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.SOrder;
import com.online.shopping.json.Parser;
import com.online.shopping.json.SOrderParser;

/**
 * 提交订单
 * 
 */
public class SubmitOrderTask extends GenericAsyncTask<SOrder> {

	public SubmitOrderTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/order/submitorder";
	}

	@Override
	protected Parser<SOrder> getResultParser() {
		return SOrderParser.getInstance();
	}

}
