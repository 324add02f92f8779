/*
 * Turns one JSON object into a MonthBill by reading the total amount and parsing the "items" text
 * through ArrayParser with the shared BookItemVOParser.
 */
package com.online.shopping.json;

import com.online.shopping.bean.MonthBill;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthBillParser implements Parser<MonthBill> {

    private static final MonthBillParser instance = new MonthBillParser();

    public static MonthBillParser getInstance() {
        return instance;
    }

    @Override
    public MonthBill parse(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);

        MonthBill monthBill = new MonthBill();
        // optDouble yields NaN, not 0, when "allmmoney" is absent or not numeric.
        monthBill.setAllmmoney(jsonObject.optDouble("allmmoney"));
        monthBill.setItems(ArrayParser.getInstance(BookItemVOParser.getInstance()).parse(jsonObject.optString("items")));

        return monthBill;
    }
}
