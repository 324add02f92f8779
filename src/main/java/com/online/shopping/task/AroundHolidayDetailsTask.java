/*
 * Fetches holiday details from /mobile/holiday/getinfo, parsing the reply into the GoodsDetails
 * type that the other details tasks also use.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.GoodsDetails;
import com.online.shopping.json.GoodsDetailsParser;
import com.online.shopping.json.Parser;

public class AroundHolidayDetailsTask extends GenericAsyncTask<GoodsDetails> {

	public AroundHolidayDetailsTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/holiday/getinfo";
	}

	@Override
	protected Parser<GoodsDetails> getResultParser() {
		return GoodsDetailsParser.getInstance();
	}

}
