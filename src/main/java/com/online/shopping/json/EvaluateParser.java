/*
 * Builds an Evaluate from one JSON object; ActivityDetailsParser and GoodsDetailsParser run it
 * over each element of a comments array.
 */
package com.online.shopping.json;

import com.online.shopping.bean.Evaluate;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateParser implements Parser<Evaluate> {

	private static final EvaluateParser instance = new EvaluateParser();

	public static EvaluateParser getInstance() {
		return instance;
	}

	@Override
	public Evaluate parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		Evaluate evaluate = new Evaluate();
		evaluate.setSid(jsonObject.optString("sid"));
		// score1 is the only integer field; when it is missing or not numeric it becomes 0, and a
		// value of 4.5 would truncate to 4.
		evaluate.setScore1(jsonObject.optInt("score1"));
		evaluate.setSdesc(jsonObject.optString("sdesc"));
		evaluate.setAddtime(jsonObject.optString("addtime"));
		evaluate.setNickname(jsonObject.optString("nickname"));
		evaluate.setPic(jsonObject.optString("pic"));
		return evaluate;
	}
}
