/*
 * Loads the user's orders from /mobile/user/orderlist as a List of OrderGoodsVO. ArrayParser
 * applies OrderGoodsVOParser, which is imported from the bean package rather than json, to every
 * element.
 */
package com.online.shopping.task;

import android.app.Activity;

import com.online.shopping.bean.OrderGoodsVO;
import com.online.shopping.bean.OrderGoodsVOParser;
import com.online.shopping.json.ArrayParser;
import com.online.shopping.json.Parser;

import java.util.List;

/**
 * 用户订单列表
 * 
 */
public class OrderListTask extends GenericAsyncTask<List<OrderGoodsVO>>{
	public OrderListTask(Activity activity) {
		super(activity);
	}

	@Override
	protected String getServiceAPI() {
		return "/mobile/user/orderlist";
	}

	@Override
	protected Parser<List<OrderGoodsVO>> getResultParser() {
		return ArrayParser.getInstance(OrderGoodsVOParser.getInstance());
	}
}
