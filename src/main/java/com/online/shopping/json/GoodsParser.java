/*
 * Maps a single goods JSON object, as found in list pages and related-goods arrays, onto a Goods,
 * including price, location, distance and rating fields.
 */
package com.online.shopping.json;

import com.online.shopping.bean.Goods;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsParser implements Parser<Goods> {

	private static final GoodsParser instance = new GoodsParser();

	public static GoodsParser getInstance() {
		return instance;
	}

	@Override
	public Goods parse(String content) throws JSONException {
		JSONObject jsonObject = new JSONObject(content);
		Goods goods = new Goods();
		goods.setClicknum(jsonObject.optInt("clicknum"));
		goods.setGremark(jsonObject.optString("gremark"));
		goods.setGid(jsonObject.optString("gid"));
		goods.setCid(jsonObject.optString("cid"));
		goods.setSid(jsonObject.optString("sid"));
		goods.setGtype(jsonObject.optString("gtype"));
		goods.setGname(jsonObject.optString("gname"));
		goods.setOriginalprice(jsonObject.optDouble("originalprice"));
		goods.setGprice(jsonObject.optString("gprice"));
		goods.setDiscountprice(jsonObject.optDouble("discountprice"));
		goods.setGauth(jsonObject.optString("gauth"));
		goods.setGauthm(jsonObject.optString("gauthm"));
		goods.setGdesc(jsonObject.optString("gdesc"));
		goods.setGtotal(jsonObject.optInt("gtotal"));
		goods.setGimg(jsonObject.optString("gimg"));
		// Uses the same "元/" prefix as GoodsDetailsParser, so a norms of "box" becomes "元/box".
		goods.setNorms("元/"+jsonObject.optString("norms"));
		// addtime and ontime are read as longs here, while GoodsDetailsParser keeps them as
		// strings; absent or non-numeric values become 0.
		goods.setAddtime(jsonObject.optLong("addtime"));
		goods.setOntime(jsonObject.optLong("ontime"));
		// An absent longitude, latitude or distance becomes NaN, not 0.
		goods.setLongitude(jsonObject.optDouble("longitude"));
		goods.setLatitude(jsonObject.optDouble("latitude"));
		goods.setTelephone(jsonObject.optString("telephone"));
		goods.setDistance(jsonObject.optDouble("distance"));
		goods.setCommentnum(jsonObject.optInt("commentnum"));
		goods.setCommentscore(jsonObject.optDouble("commentscore"));
		return goods;
	}
}
