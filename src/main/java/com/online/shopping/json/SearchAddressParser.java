/*
 * Offers a shared Parser for SearchAddress whose parse reads nothing from the text and always
 * returns null, so callers must handle a null result.
 */
package com.online.shopping.json;

import com.online.shopping.bean.SearchAddress;

import org.json.JSONException;

public class SearchAddressParser implements Parser<SearchAddress>{
	
	private static final SearchAddressParser instance = new SearchAddressParser();
	
	public static SearchAddressParser getInstance(){
		return instance;
	}

	@Override
	public SearchAddress parse(String jsonString) throws JSONException {
		return null;
	}

}
