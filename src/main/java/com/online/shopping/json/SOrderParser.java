/*
 * Extracts only the order id and the amount to pay from a JSON object into an SOrder.
 */
package com.online.shopping.json;

import com.online.shopping.bean.SOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class SOrderParser implements Parser<SOrder>{
	
	private static SOrderParser instance = new SOrderParser();
	
	public static SOrderParser getInstance(){
		return instance;
	}
	
	@Override
	public SOrder parse(String jsonString) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		SOrder sOrder = new SOrder();
		// optDouble returns NaN, not 0, when "paymoney" is missing.
		sOrder.setPaymoney(jsonObject.optDouble("paymoney"));
		sOrder.setOid(jsonObject.optString("oid"));
		return sOrder;
	}

}
