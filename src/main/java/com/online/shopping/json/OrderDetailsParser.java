/*
 * Builds an OrderDetails from one order-detail JSON object. Most fields use lenient opt* reads,
 * but the three price fields use strict getDouble reads.
 */
package com.online.shopping.json;

import com.online.shopping.bean.OrderDetails;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsParser implements Parser<OrderDetails> {
    private static OrderDetailsParser instance = new OrderDetailsParser();

    public static OrderDetailsParser getInstance() {
        return instance;
    }

    @Override
    public OrderDetails parse(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);

        OrderDetails orderDetails = new OrderDetails();
        // The fixed prefix is prepended even when "norms" is absent, which leaves only the prefix.
        orderDetails.setNorms("元/"+jsonObject.optString("norms"));
        orderDetails.setOid(jsonObject.optString("oid"));
        orderDetails.setOstate(jsonObject.optString("ostate"));
        // The paid amount goes into the money field. getDouble throws JSONException when
        // "paymoney", "originalprice" or "discountprice" is missing or not convertible to a
        // number, so any one gap fails the whole parse.
        orderDetails.setMoney(jsonObject.getDouble("paymoney"));
        orderDetails.setGetman(jsonObject.optString("getman"));
        orderDetails.setGetaddress(jsonObject.optString("getaddress"));
        orderDetails.setGetphone(jsonObject.optString("getphone"));
        orderDetails.setGname(jsonObject.optString("gname"));
        orderDetails.setGremark(jsonObject.optString("gremark"));
        orderDetails.setOriginalprice(jsonObject.getDouble("originalprice"));
        orderDetails.setDiscountprice(jsonObject.getDouble("discountprice"));
        orderDetails.setGimg(jsonObject.optString("gimg"));
        orderDetails.setGnum(jsonObject.optInt("gnum"));
        return orderDetails;
    }
}
