/*
 * Fetches the user's red packets from /mobile/order/myredpacket and parses each array element with
 * CouponParser. It differs from MyCouponsTask only in using the order path instead of the user
 * path.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.Coupon;
import com.online.shopping.json.ArrayParser;
import com.online.shopping.json.CouponParser;
import com.online.shopping.json.Parser;

import java.util.List;

/**
 *	获取我的红包列表
 *
 */
public class WMyCouponList extends GenericAsyncTask<List<Coupon>> {

	public WMyCouponList(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/order/myredpacket";
	}

	@Override
	protected Parser<List<Coupon>> getResultParser() {
		return ArrayParser.getInstance(CouponParser.getInstance());
	}
	



}
