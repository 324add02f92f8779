/*
 * Loads the user's collected goods from /mobile/user/goodscollect. ArrayParser applies GoodsParser
 * to each array element, so the result is a plain List of Goods.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.Goods;
import com.online.shopping.json.ArrayParser;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.Parser;

import java.util.List;

/**
 *	获取商品列表
 *
 */
public class ShopsCollectTask extends GenericAsyncTask<List<Goods>> {

	public ShopsCollectTask(Activity context) {
		super(context);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/goodscollect";
	}

	@Override
	protected Parser<List<Goods>> getResultParser() {
		return ArrayParser.getInstance(GoodsParser.getInstance());
	}

}
