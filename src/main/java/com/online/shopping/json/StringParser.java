/*
 * Parser that gives back the reply text unchanged, through one shared stateless instance from
 * getInstance.
 */
package com.online.shopping.json;

/**
 * For replies whose data is a plain string (an id, a code): returns the text unchanged.
 */
public class StringParser implements Parser<String> {

	private static final StringParser instance = new StringParser();

	public static StringParser getInstance() {
		return instance;
	}

	@Override
	public String parse(String jsonString) {
		return jsonString;
	}
}
