package com.online.shopping.json;

import com.online.shopping.bean.Health;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthParser implements Parser<Health> {

	private static final HealthParser instance = new HealthParser();

	public static HealthParser getInstance() {
		return instance;
	}

	@Override
	public Health parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		Health type = new Health();
		type.setHid(jsonObject.optString("hid"));
		type.setHtitle(jsonObject.optString("htitle"));
		type.setHcontent(jsonObject.optString("hcontent"));
		type.setHpic(jsonObject.optString("hpic"));
		type.setHdesc(jsonObject.optString("hdesc"));
		// addtime stays the raw string; missing fields become empty strings rather than null.
		type.setAddtime(jsonObject.optString("addtime"));
		return type;
	}
}
