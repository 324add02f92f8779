/*
 * Loads the category list from /mobile/category/list as a list of Category.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.Category;
import com.online.shopping.json.ArrayParser;
import com.online.shopping.json.CategoryParser;
import com.online.shopping.json.Parser;

import java.util.List;

public class CategoryTask extends GenericAsyncTask<List<Category>> {

	public CategoryTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/category/list";
	}

	@Override
	protected Parser<List<Category>> getResultParser() {
		// CategoryParser is applied to each array element by ArrayParser.
		return ArrayParser.getInstance(CategoryParser.getInstance());
	}
	
	/**
	 * No progress dialog, so this request stays in the background.
	 */
	@Override
	protected boolean isShowProgressDialog() {
		return false;
	}
}
