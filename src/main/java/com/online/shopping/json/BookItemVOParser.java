/*
 * Turns a JSON object into a BookItemVO with tname, tmoney, addtime and tdesc, using one shared
 * instance.
 */
package com.online.shopping.json;

import com.online.shopping.bean.BookItemVO;

import org.json.JSONException;
import org.json.JSONObject;

public class BookItemVOParser implements Parser<BookItemVO> {

	private static final BookItemVOParser instance = new BookItemVOParser();

	public static BookItemVOParser getInstance() {
		return instance;
	}

	@Override
	public BookItemVO parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		BookItemVO bookItemVO = new BookItemVO();
		bookItemVO.setTname(jsonObject.optString("tname"));
		// tmoney is read as a double; when it is absent or not numeric it becomes NaN rather than
		// 0.
		bookItemVO.setTmoney(jsonObject.optDouble("tmoney"));
		bookItemVO.setAddtime(jsonObject.optString("addtime"));
		bookItemVO.setTdesc(jsonObject.optString("tdesc"));
		return bookItemVO;
	}
}
