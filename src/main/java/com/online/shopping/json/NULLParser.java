/*
 * Parser that throws away the reply text and always returns null, through one shared stateless
 * instance from getInstance.
 */
package com.online.shopping.json;

/**
 * For replies without data: ignores the text, whatever it is, and returns null.
 */
public class NULLParser implements Parser<Void> {

	private static final NULLParser instance = new NULLParser();

	public static NULLParser getInstance() {
		return instance;
	}

	@Override
	public Void parse(String jsonString) {
		return null;
	}
}
