/*
 * Copies seven string keys of a JSON object, lid through lstate, into a new CallRecords through a
 * shared parser instance.
 */
package com.online.shopping.json;

import com.online.shopping.bean.CallRecords;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRecordsParser implements Parser<CallRecords> {

	private static final CallRecordsParser instance = new CallRecordsParser();

	public static CallRecordsParser getInstance() {
		return instance;
	}

	@Override
	public CallRecords parse(String content) throws JSONException {
		// Every field uses optString, so absent keys give empty strings and only malformed JSON
		// throws JSONException; a numeric value such as ltime 1500 comes back as the text "1500".
		JSONObject jsonObject = new JSONObject(content);
		CallRecords callRecords = new CallRecords();
		callRecords.setLid(jsonObject.optString("lid"));
		callRecords.setUid(jsonObject.optString("uid"));
		callRecords.setLtype(jsonObject.optString("ltype"));
		callRecords.setPhonenum(jsonObject.optString("phonenum"));
		callRecords.setLcontent(jsonObject.optString("lcontent"));
		callRecords.setLtime(jsonObject.optString("ltime"));
		callRecords.setLstate(jsonObject.optString("lstate"));
		return callRecords;
	}
}
