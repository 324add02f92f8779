/*
 * Parses a JSON array by handing each element, as text, to the element parser it wraps, and
 * collects the results in array order.
 */
package com.online.shopping.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ArrayParser<T> implements Parser<List<T>> {

	private Parser<T> parser;

	public ArrayParser(Parser<T> parser) {
		this.parser = parser;
	}

	/**
	 * Returns a new wrapper on every call rather than a cached one.
	 */
	public static <T> ArrayParser<T> getInstance(Parser<T> parser) {
		return new ArrayParser<T>(parser);
	}

	@Override
	public List<T> parse(String content) throws JSONException {
		JSONArray jsonArray = new JSONArray(content);
		int len = jsonArray.length();
		List<T> array = new ArrayList<T>();
		for (int i = 0; i < len; i++) {
			// Each element is read as text with getString and reparsed by the element parser. If
			// any element fails, the whole list is abandoned with JSONException. An empty array
			// gives an empty list.
			array.add(parser.parse(jsonArray.getString(i)));
		}
		return array;
	}
}
