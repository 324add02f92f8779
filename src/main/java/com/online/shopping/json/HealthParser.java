/*
 * Maps the hid, htitle, hcontent, hpic, hdesc and addtime keys of one JSON object onto a Health
 * through a shared instance.
 */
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
		Health health = new Health();
		// hid is the value HealthTipsFragment passes to the detail screen; when absent it becomes
		// an empty string.
		health.setHid(jsonObject.optString("hid"));
		health.setHtitle(jsonObject.optString("htitle"));
		health.setHcontent(jsonObject.optString("hcontent"));
		health.setHpic(jsonObject.optString("hpic"));
		health.setHdesc(jsonObject.optString("hdesc"));
		health.setAddtime(jsonObject.optString("addtime"));
		return health;
	}
}
