/*
 * Builds a GoodsDetails from one JSON object. Scalar fields are copied with optString, optInt or
 * optDouble, and norms gets a currency prefix. Five nested arrays (pics, comments, relatedgoods,
 * farmergoods and farmeractivitys) are parsed by ArrayParser wrapped around element parsers. Each
 * nested list is set only when its key yields non-empty text.
 */
package com.online.shopping.json;

import com.online.shopping.bean.GoodsDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailsParser implements Parser<GoodsDetails> {

	private static final GoodsDetailsParser instance = new GoodsDetailsParser();

	public static GoodsDetailsParser getInstance() {
		return instance;
	}

	@Override
	public GoodsDetails parse(String content) throws JSONException {
		JSONObject json = new JSONObject(content);

		GoodsDetails goods = new GoodsDetails();
		goods.setGid(json.optString("gid"));
		goods.setSaddress(json.optString("saddress"));
		goods.setSdesc(json.optString("sdesc"));
		goods.setCid(json.optString("cid"));
		goods.setSid(json.optString("sid"));
		goods.setSname(json.optString("sname"));
		// Prefixes the unit with "元/", so a norms of "kg" becomes "元/kg" and an absent norms still
		// gives "元/".
		goods.setNorms("元/"+json.optString("norms"));
		goods.setSbandname(json.optString("sbandname"));
		goods.setGauthm(json.optString("gauthm"));
		goods.setGtype(json.optString("gtype"));
		goods.setScontent(json.optString("scontent"));
		goods.setGname(json.optString("gname"));
		goods.setGremark(json.optString("gremark"));
		goods.setKeyword(json.optString("keyword"));
		goods.setStartnum(json.optInt("startnum"));
		goods.setClicknum(json.optInt("clicknum"));
		// Absent double fields such as originalprice, discountprice, freightprice and commentscore
		// become NaN, while absent int fields become 0.
		goods.setOriginalprice(json.optDouble("originalprice"));
		goods.setGprice(json.optString("gprice"));
		goods.setDiscountprice(json.optDouble("discountprice"));
		goods.setFreightprice(json.optDouble("freightprice"));
		goods.setGauth(json.optString("gauth"));
		goods.setGauthm(json.optString("gauthm"));
		goods.setGknow(json.optString("gknow"));
		goods.setGdesc(json.optString("gdesc"));
		goods.setGphone(json.optString("gphone"));
		goods.setNowtime(json.optString("nowtime"));
		goods.setGtotal(json.optInt("gtotal"));
		goods.setGimg(json.optString("gimg"));
		goods.setAddtime(json.optString("addtime"));
		goods.setOntime(json.optString("ontime"));
		goods.setEndtime(json.optString("endtime"));
		goods.setState(json.optInt("state"));
		goods.setCommentnum(json.optInt("commentnum"));
		goods.setCommentscore(json.optDouble("commentscore"));

		String pics = json.optString("pics");
		// Checking for empty text keeps "" away from ArrayParser, since JSONArray would reject it
		// with JSONException; an absent pics key leaves pics unset.
		if (!pics.isEmpty()) {
			goods.setPics(ArrayParser.getInstance(ImageVOParser.getInstance()).parse(pics));
		}
		String comments = json.optString("comments");
		if (!comments.isEmpty()) {
			goods.setEvaluateList(ArrayParser.getInstance(EvaluateParser.getInstance()).parse(comments));
		}
		String relatedgoods = json.optString("relatedgoods");
		if (!relatedgoods.isEmpty()) {
			// Related goods are parsed with the same GoodsParser that handles list entries.
			goods.setGoodsList(ArrayParser.getInstance(GoodsParser.getInstance()).parse(relatedgoods));
		}
		String farmergoods = json.optString("farmergoods");
		if (!farmergoods.isEmpty()) {
			// Elements of both farmergoods and farmeractivitys go through NearActivityParser.
			goods.setFarmGoods(ArrayParser.getInstance(NearActivityParser.getInstance()).parse(farmergoods));
		}
		String farmeractivitys = json.optString("farmeractivitys");
		if (!farmeractivitys.isEmpty()) {
			goods.setFarmerActivitys(ArrayParser.getInstance(NearActivityParser.getInstance()).parse(farmeractivitys));
		}
		return goods;
	}
}
