/*
 * Parses a JSON object into a Coupon, with four text fields read through optString and the money
 * and ordermoney amounts read as integers.
 */
package com.online.shopping.json;

import com.online.shopping.bean.Coupon;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponParser implements Parser<Coupon> {

	private static final CouponParser instance = new CouponParser();

	public static CouponParser getInstance() {
		return instance;
	}

	@Override
	public Coupon parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		Coupon coupon = new Coupon();
		coupon.setRid(jsonObject.optString("rid"));
		coupon.setCdesc(jsonObject.optString("cdesc"));
		coupon.setEndtime(jsonObject.optString("endtime"));
		coupon.setTitle(jsonObject.optString("title"));
		coupon.setMoney(jsonObject.optInt("money"));
		// The JSON key ordermoney feeds setOrdermone. An absent or non-numeric amount becomes 0,
		// and a value of 12.5 would truncate to 12.
		coupon.setOrdermone(jsonObject.optInt("ordermoney"));
		return coupon;
	}
}
