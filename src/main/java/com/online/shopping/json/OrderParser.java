/*
 * Parses one order JSON object into an Order. Scalar fields are copied with lenient opt* getters,
 * then the "goodsList" text is turned into OrderGoodsVO items by ArrayParser with the shared
 * OrderGoodsVOParser.
 */
package com.online.shopping.json;

import com.online.shopping.bean.Order;
import com.online.shopping.bean.OrderGoodsVO;
import com.online.shopping.bean.OrderGoodsVOParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderParser implements Parser<Order>{
	
	private static final OrderParser instance = new OrderParser();
	
	public static OrderParser getInstance(){
		return instance;
	}

	@Override
	public Order parse(String jsonString) throws JSONException {
		JSONObject jsonObject = new JSONObject(jsonString);
		
		Order order = new Order();
		order.setOid(jsonObject.optString("oid"));
		order.setOstate(jsonObject.optString("ostate"));
		// The total comes from the "money" key and becomes NaN when absent; OrderDetailsParser
		// reads "paymoney" instead.
		order.setMoney(jsonObject.optDouble("money"));
		order.setGetman(jsonObject.optString("getman"));
		order.setGetaddress(jsonObject.optString("getaddress"));
		order.setGetphone(jsonObject.optString("getphone"));
		order.setGetcode(jsonObject.optString("getcode"));
		
		List<OrderGoodsVO> goodsList = ArrayParser.getInstance(OrderGoodsVOParser.getInstance()).parse(jsonObject.optString("goodsList"));
		order.setGoodsList(goodsList);
		return order;
	}

}
