/*
 * Parses a JSON object into an AboutUs holding the gabout, gwechat and gtelnum strings, through a
 * single shared instance.
 */
package com.online.shopping.json;

import com.online.shopping.bean.AboutUs;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsParser implements Parser<AboutUs> {

	private static final AboutUsParser instance = new AboutUsParser();

	public static AboutUsParser getInstance() {
		return instance;
	}

	@Override
	public AboutUs parse(String content) throws JSONException {
		// Only malformed JSON throws JSONException; a missing key just leaves that field as an
		// empty string, since optString returns "" for absent keys.
		JSONObject jsonObject = new JSONObject(content);
		AboutUs aboutUs = new AboutUs();
		aboutUs.setGabout(jsonObject.optString("gabout"));
		aboutUs.setGwechat(jsonObject.optString("gwechat"));
		aboutUs.setGtelnum(jsonObject.optString("gtelnum"));
		return aboutUs;
	}
}
