/*
 * Maps one nearby-activity JSON object, field by field, onto a new NearActivity through a single
 * shared instance that holds no per-call state.
 */
package com.online.shopping.json;

import com.online.shopping.bean.NearActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NearActivityParser implements Parser<NearActivity> {

    private static final NearActivityParser instance = new NearActivityParser();

    public static NearActivityParser getInstance() {
        return instance;
    }

    @Override
    public NearActivity parse(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);

        NearActivity nearActivity = new NearActivity();
        // Every read uses an opt* getter, so an absent key yields a default (empty string, 0 or
        // NaN) instead of a JSONException. Only text that is not a valid JSON object throws.
        nearActivity.setSid(jsonObject.optString("sid"));
        nearActivity.setSname(jsonObject.optString("sname"));
        nearActivity.setAid(jsonObject.optString("aid"));
        nearActivity.setAtitle(jsonObject.optString("atitle"));
        nearActivity.setApic(jsonObject.optString("apic"));
        nearActivity.setPic(jsonObject.optString("pic"));
        nearActivity.setSbandicon(jsonObject.optString("sbandicon"));
        // Coordinates, distance and score become NaN when absent, so numeric checks on them need
        // Double.isNaN rather than a comparison with 0.
        nearActivity.setLongitude(jsonObject.optDouble("longitude"));
        nearActivity.setLatitude(jsonObject.optDouble("latitude"));
        nearActivity.setTelephone(jsonObject.optString("telephone"));
        nearActivity.setDistance(jsonObject.optDouble("distance"));
        nearActivity.setCommentnum(jsonObject.optInt("commentnum"));
        nearActivity.setCommentscore(jsonObject.optDouble("commentscore"));
        nearActivity.setMoneyper(jsonObject.optString("moneyper"));
        nearActivity.setGid(jsonObject.optString("gid"));
        nearActivity.setGimg(jsonObject.optString("gimg"));
        // The description setter is fed from the "acontent" key, so the goods description comes
        // from the activity content.
        nearActivity.setGdesc(jsonObject.optString("acontent"));
        nearActivity.setGname(jsonObject.optString("gname"));
        nearActivity.setGprice(jsonObject.optString("gprice"));
        nearActivity.setSendtype(jsonObject.optString("sendtype"));
        nearActivity.setAdesc(jsonObject.optString("adesc"));

        return nearActivity;
    }
}
