/*
 * Reuses FarmGoodsAdapter's cell layout and recycling for farm activities. It overrides only bind,
 * so the title, per-person price and apic picture fill the name, price and image slots.
 */
package com.online.shopping.adapter;

import android.content.Context;

import com.online.shopping.bean.NearActivity;

/**
 * 农场详情：农场活动（网格，农场详情的 farmeractivitys），在农场商品的格子里显示活动
 */
public class FarmActivitysAdapter extends FarmGoodsAdapter {

	public FarmActivitysAdapter(Context context) {
		super(context);
	}

	@Override
	protected void bind(ViewHolder holder, NearActivity data) {
		show(holder, data.getAtitle(), data.getMoneyper(), data.getApic());
	}
}
