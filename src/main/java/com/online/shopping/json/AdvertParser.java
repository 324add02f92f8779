/*
 * Maps the aid, apic, atitle, adesc, atype and acontent keys of a JSON object onto a new Advert
 * through a shared instance.
 */
package com.online.shopping.json;

import com.online.shopping.bean.Advert;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertParser implements Parser<Advert> {

	private static AdvertParser instance = new AdvertParser();

	public static AdvertParser getInstance() {
		return instance;
	}

	@Override
	public Advert parse(String content) throws JSONException {

		// Only malformed JSON throws here; each absent key yields an empty string.
		JSONObject jsonObject = new JSONObject(content);

		Advert advert = new Advert();
		advert.setAid(jsonObject.optString("aid"));
		advert.setApic(jsonObject.optString("apic"));
		advert.setAtitle(jsonObject.optString("atitle"));
		advert.setAdesc(jsonObject.optString("adesc"));
		advert.setAtype(jsonObject.optString("atype"));
		advert.setAcontent(jsonObject.optString("acontent"));
		return advert;
	}
}
