/*
 * Reads a place result into a Poi: name and address come from the top level, and the coordinates
 * come from the nested "location" object.
 */
package com.online.shopping.json;

import com.online.shopping.bean.Poi;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiParser implements Parser<Poi> {

	private static final PoiParser instance = new PoiParser();

	/**
	 * The private constructor leaves getInstance as the only way to obtain this parser.
	 */
	private PoiParser() {
	}

	public static PoiParser getInstance() {
		return instance;
	}

	@Override
	public Poi parse(String jsonString) throws JSONException {
		Poi poi = new Poi();
		JSONObject jsonObject = new JSONObject(jsonString);
		poi.setName(jsonObject.optString("name"));

		String locationString = jsonObject.optString("location");
		// The nested object is rebuilt from its string form, so a missing or non-object "location"
		// makes this constructor throw JSONException and the whole parse fails.
		JSONObject locationJsonObject = new JSONObject(locationString);

		poi.setLat(locationJsonObject.optDouble("lat"));
		poi.setLng(locationJsonObject.optDouble("lng"));

		poi.setAddress(jsonObject.optString("address"));
		return poi;
	}

}
