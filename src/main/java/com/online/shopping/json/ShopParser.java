/*
 * Builds a Shop from one JSON object using strict get* reads, so any missing or mistyped field
 * aborts the parse with JSONException.
 */
package com.online.shopping.json;

import com.online.shopping.bean.Shop;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopParser implements Parser<Shop> {

    private static final ShopParser instance = new ShopParser();

    public static ShopParser getInstance() {
        return instance;
    }

    @Override
    public Shop parse(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);

        Shop shop = new Shop();
        shop.setCid(jsonObject.getString("cid"));
        shop.setSid(jsonObject.getString("sid"));
        shop.setStype(jsonObject.getString("stype"));
        shop.setSname(jsonObject.getString("sname"));
        shop.setIsfarm(jsonObject.getString("isfarm"));
        // getLong drops the fractional part, so a coordinate such as 116.40 is stored as 116; the
        // same applies to latitude.
        shop.setLongitude(jsonObject.getLong("longitude"));
        shop.setLatitude(jsonObject.getLong("latitude"));
        shop.setPic(jsonObject.getString("pic"));
        shop.setTelephone(jsonObject.getString("telephone"));
        // addtime must be a number or a numeric string, otherwise JSONException is thrown.
        shop.setAddtime(jsonObject.getLong("addtime"));


        return shop;
    }
}
