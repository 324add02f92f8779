/*
 * Parses one page of goods: the list array through ArrayParser and GoodsParser, plus pageIndex,
 * totalCount and pageSize.
 */
package com.online.shopping.json;

import com.online.shopping.bean.GoodsList;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsListParser implements Parser<GoodsList> {

	private static final GoodsListParser instance = new GoodsListParser();

	public static GoodsListParser getInstance() {
		return instance;
	}

	@Override
	public GoodsList parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		GoodsList data = new GoodsList();
		// Unlike the detail parsers, this call has no empty check, so an absent list key passes ""
		// to ArrayParser and the whole parse throws JSONException.
		data.setGoodsList(ArrayParser.getInstance(GoodsParser.getInstance()).parse(jsonObject.optString("list")));
		data.setPageIndex(jsonObject.optInt("pageIndex"));
		data.setTotalCount(jsonObject.optInt("totalCount"));
		data.setPageSize(jsonObject.optInt("pageSize"));
		return data;
	}
}
