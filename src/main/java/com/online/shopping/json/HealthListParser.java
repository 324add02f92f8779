/*
 * Parses one page of health tips: the list array through ArrayParser and HealthParser, plus
 * pageIndex, totalCount and pageSize.
 */
package com.online.shopping.json;

import com.online.shopping.bean.HealthList;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthListParser implements Parser<HealthList> {

	private static final HealthListParser instance = new HealthListParser();

	public static HealthListParser getInstance() {
		return instance;
	}

	@Override
	public HealthList parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		HealthList data = new HealthList();
		// The list key is required: when it is absent, optString gives "" and ArrayParser throws
		// JSONException for the whole page.
		data.setHealthList(ArrayParser.getInstance(HealthParser.getInstance()).parse(jsonObject.optString("list")));
		// Missing paging numbers default to 0.
		data.setPageIndex(jsonObject.optInt("pageIndex"));
		data.setTotalCount(jsonObject.optInt("totalCount"));
		data.setPageSize(jsonObject.optInt("pageSize"));
		return data;
	}
}
