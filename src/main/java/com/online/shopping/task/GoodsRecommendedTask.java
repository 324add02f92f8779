/*
 * Loads recommended goods from /mobile/goods/recommended. ListEntityParser applies GoodsParser to
 * each item and builds a ListEntity of Goods.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.Goods;
import com.online.shopping.bean.ListEntity;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.ListEntityParser;
import com.online.shopping.json.Parser;

public class GoodsRecommendedTask extends GenericAsyncTask<ListEntity<Goods>> {

	public GoodsRecommendedTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/goods/recommended";
	}

	@Override
	protected Parser<ListEntity<Goods>> getResultParser() {
		return ListEntityParser.getInstance(GoodsParser.getInstance());
	}
}
