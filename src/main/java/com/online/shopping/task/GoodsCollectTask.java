/*
 * Loads the user's collected goods from /mobile/user/goodscollect. ListEntityParser, wrapping
 * GoodsParser for the items, builds a ListEntity of Goods that also carries list-level fields.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.Goods;
import com.online.shopping.bean.ListEntity;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.ListEntityParser;
import com.online.shopping.json.Parser;

public class GoodsCollectTask extends GenericAsyncTask<ListEntity<Goods>> {

	public GoodsCollectTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/goodscollect";
	}

	@Override
	protected Parser<ListEntity<Goods>> getResultParser() {
		return ListEntityParser.getInstance(GoodsParser.getInstance());
	}
}
