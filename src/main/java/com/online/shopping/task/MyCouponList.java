/*
 * Declares a task whose result is a List of Coupon, with ArrayParser running CouponParser over
 * each array element, while getServiceAPI supplies null as its path.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.Coupon;
import com.online.shopping.json.ArrayParser;
import com.online.shopping.json.CouponParser;
import com.online.shopping.json.Parser;

import java.util.List;

public class MyCouponList extends GenericAsyncTask<List<Coupon>> {
	public MyCouponList(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return null;
	}

	@Override
	protected Parser<List<Coupon>> getResultParser() {
		return ArrayParser.getInstance(CouponParser.getInstance());
	}

}
