/*
 * Reads tid, ttitle and tdesc from a JSON object into a new HealthType, using one shared instance.
 */
package com.online.shopping.json;

import com.online.shopping.bean.HealthType;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthTypeParser implements Parser<HealthType> {

	private static final HealthTypeParser instance = new HealthTypeParser();

	public static HealthTypeParser getInstance() {
		return instance;
	}

	@Override
	public HealthType parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		HealthType type = new HealthType();
		// An absent tid yields an empty string, as does every other field here.
		type.setTid(jsonObject.optString("tid"));
		type.setTtitle(jsonObject.optString("ttitle"));
		type.setTdesc(jsonObject.optString("tdesc"));
		return type;
	}
}
