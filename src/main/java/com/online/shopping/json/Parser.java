package com.online.shopping.json;

import org.json.JSONException;

/**
 * Implementations here build a new bean from one JSON object per call.
 */
public interface Parser<T> {
	/**
	 * @param jsonString the JSON text, must not be blank
	 * @return the parsed object
	 * @throws JSONException if the text is not valid JSON
	 */
	public T parse(String jsonString) throws JSONException;

}
