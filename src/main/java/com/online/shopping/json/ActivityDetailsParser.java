/*
 * Builds an ActivityDetails from one JSON object. Flat fields are copied with optString, optInt
 * and optDouble. The nested pics and comments arrays are parsed element by element by ArrayParser,
 * with ImageVOParser and EvaluateParser as the element parsers.
 */
package com.online.shopping.json;

import com.online.shopping.bean.ActivityDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDetailsParser implements Parser<ActivityDetails> {

	private static final ActivityDetailsParser instance = new ActivityDetailsParser();

	public static ActivityDetailsParser getInstance() {
		return instance;
	}

	@Override
	public ActivityDetails parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		ActivityDetails data = new ActivityDetails();
		data.setAid(jsonObject.optString("aid"));
		data.setAtitle(jsonObject.optString("atitle"));
		data.setAdesc(jsonObject.optString("adesc"));
		data.setMoneyper(jsonObject.optString("moneyper"));
		data.setAcontent(jsonObject.optString("acontent"));
		data.setTelephone(jsonObject.optString("telephone"));
		data.setCid(jsonObject.optString("cid"));
		data.setApic(jsonObject.optString("apic"));
		data.setSid(jsonObject.optString("sid"));
		data.setSname(jsonObject.optString("sname"));
		// A missing commentnum becomes 0 and a missing commentscore becomes NaN, following optInt
		// and optDouble.
		data.setCommentnum(jsonObject.optInt("commentnum"));
		data.setCommentscore(jsonObject.optDouble("commentscore"));

		String pics = jsonObject.optString("pics");
		// optString gives the array's JSON text, or "" when the key is absent; in that case the
		// list is left unset instead of passing "" to ArrayParser, which would throw.
		if (!pics.isEmpty()) {
			data.setPics(ArrayParser.getInstance(ImageVOParser.getInstance()).parse(pics));
		}
		String comments = jsonObject.optString("comments");
		if (!comments.isEmpty()) {
			data.setComments(ArrayParser.getInstance(EvaluateParser.getInstance()).parse(comments));
		}
		return data;
	}
}
