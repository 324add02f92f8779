/*
 * Requests /mobile/user/monthbill and parses the reply into a MonthBill; its path and parser match
 * MonthBillDetailsTask, so both classes send the same request and yield the same result type.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.MonthBill;
import com.online.shopping.json.MonthBillParser;
import com.online.shopping.json.Parser;

public class MonthBillTask extends GenericAsyncTask<MonthBill> {

	public MonthBillTask(Activity context) {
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
