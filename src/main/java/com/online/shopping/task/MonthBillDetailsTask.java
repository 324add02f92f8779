/*
 * Fetches a monthly bill from /mobile/user/monthbill and turns the reply into one MonthBill
 * through the shared MonthBillParser instance.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.MonthBill;
import com.online.shopping.json.MonthBillParser;
import com.online.shopping.json.Parser;

/**
 *	月账单详情
 *
 */
public class MonthBillDetailsTask extends GenericAsyncTask<MonthBill> {
	
	public MonthBillDetailsTask(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/monthbill";
	}

	@Override
	protected Parser<MonthBill> getResultParser() {
		return MonthBillParser.getInstance();
	}

}
