/*
 * Fetches one order's details from /mobile/user/orderdetail and maps the reply to a single
 * OrderDetails through the shared OrderDetailsParser.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.OrderDetails;
import com.online.shopping.json.OrderDetailsParser;
import com.online.shopping.json.Parser;

public class OrderDetailTask extends GenericAsyncTask<OrderDetails>{
	public OrderDetailTask(Activity activity){
		super(activity);
	}
	@Override
	protected String getServiceAPI() {
		return "/mobile/user/orderdetail";
	}

	@Override
	protected Parser<OrderDetails> getResultParser() {
		return OrderDetailsParser.getInstance();
	}

}
