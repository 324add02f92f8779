/*
 * Converts one saved shipping-address JSON object into a ReceiverAddress via the shared instance,
 * reading every field leniently.
 */
package com.online.shopping.json;

import com.online.shopping.bean.ReceiverAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverAddressParser implements Parser<ReceiverAddress> {

	private static final ReceiverAddressParser instance = new ReceiverAddressParser();

	public static ReceiverAddressParser getInstance(){
		return instance;
	}

	@Override
	public ReceiverAddress parse(String jsonString) throws JSONException {

		JSONObject jsonObject = new JSONObject(jsonString);
		ReceiverAddress receiverAddress = new ReceiverAddress();
		receiverAddress.setAid(jsonObject.optString("aid"));
		receiverAddress.setPname(jsonObject.optString("pname"));
		receiverAddress.setPphone(jsonObject.optString("pphone"));
		receiverAddress.setAddress(jsonObject.optString("address"));
		receiverAddress.setAreacode(jsonObject.optString("areacode"));
		// The default flag stays an int. optInt gives 0 when "isdefault" is missing or not
		// numeric, so a missing flag reads the same as an explicit 0.
		receiverAddress.setIsdefault(jsonObject.optInt("isdefault"));


		return receiverAddress;
	}
}
