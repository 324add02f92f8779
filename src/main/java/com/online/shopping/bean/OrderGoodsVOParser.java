/*
 * Turns one JSON object string into an OrderGoodsVO by copying fields key by key, using a shared
 * stateless parser instance.
 */
package com.online.shopping.bean;

import com.online.shopping.json.Parser;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderGoodsVOParser implements Parser<OrderGoodsVO> {

    /**
     * Created eagerly; parse keeps no state between calls, so one object can serve every caller.
     */
    private static final OrderGoodsVOParser instance = new OrderGoodsVOParser();

    public static OrderGoodsVOParser getInstance() {
        return instance;
    }

    @Override
    public OrderGoodsVO parse(String content) throws JSONException {
        // Only malformed JSON throws. Absent keys fall back to org.json opt defaults: an empty
        // string, NaN for doubles, and 0 for longs and ints.
        JSONObject jsonObject = new JSONObject(content);
        OrderGoodsVO goodsVO = new OrderGoodsVO();

        goodsVO.setOid(jsonObject.optString("oid"));    // 订单ID
        // The prefix is always added, so a missing norms key still yields the bare prefix.
        goodsVO.setNorms("元/" + jsonObject.optString("norms"));// 规格
        // The JSON key paymoney is stored through setMoney; the key and the setter names differ.
        goodsVO.setMoney(jsonObject.optDouble("paymoney"));   // 金额
        goodsVO.setDiscountprice(jsonObject.optDouble("discountprice"));// 实际价格
        goodsVO.setOriginalprice(jsonObject.optDouble("originalprice")); // 原价
        goodsVO.setGimg(jsonObject.optString("gimg"));
        goodsVO.setGname(jsonObject.optString("gname"));// 商品名称
        goodsVO.setGremark(jsonObject.optString("gremark"));
        goodsVO.setAddtime(jsonObject.optLong("addtime")); // 添加时间
        goodsVO.setGnum(jsonObject.optInt("gnum")); // 商品数量
        return goodsVO;
    }
}
