/*
 * Reads the single type key of a JSON object into a new Category, through one shared instance.
 */
package com.online.shopping.json;

import com.online.shopping.bean.Category;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryParser implements Parser<Category> {

	private static final CategoryParser instance = new CategoryParser();

	public static CategoryParser getInstance() {
		return instance;
	}

	@Override
	public Category parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		Category category = new Category();
		// An absent type yields an empty string.
		category.setType(jsonObject.optString("type"));
		return category;
	}
}
