/*
 * Maps the gid, gimg, gname and gprice keys of a JSON object onto a new FarmerActivitys through a
 * shared instance.
 */
package com.online.shopping.json;

import com.online.shopping.bean.FarmerActivitys;

import org.json.JSONException;
import org.json.JSONObject;

public class FarmerActivitysParser implements Parser<FarmerActivitys> {

	private static final FarmerActivitysParser instance = new FarmerActivitysParser();

	public static FarmerActivitysParser getInstance() {
		return instance;
	}

	@Override
	public FarmerActivitys parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		FarmerActivitys data = new FarmerActivitys();
		data.setGid(jsonObject.optString("gid"));
		data.setGimg(jsonObject.optString("gimg"));
		data.setGname(jsonObject.optString("gname"));
		// gprice stays text, so a numeric price such as 9.9 arrives as the string "9.9" and an
		// absent one as "".
		data.setGprice(jsonObject.optString("gprice"));
		return data;
	}
}
