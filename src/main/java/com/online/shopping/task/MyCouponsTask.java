/*
 * Loads the user's red packets from /mobile/user/myredpacket as a List of Coupon, with ArrayParser
 * running CouponParser over each array element. WMyCouponList does the same against the
 * /mobile/order path.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.Coupon;
import com.online.shopping.json.ArrayParser;
import com.online.shopping.json.CouponParser;
import com.online.shopping.json.Parser;

import java.util.List;

public class MyCouponsTask extends GenericAsyncTask<List<Coupon>> {
	public MyCouponsTask(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {

		return "/mobile/user/myredpacket";
	}

	@Override
	protected Parser<List<Coupon>> getResultParser() {

		return ArrayParser.getInstance(CouponParser.getInstance());
	}

}
