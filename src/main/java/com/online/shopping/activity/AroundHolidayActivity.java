/*
 * Lists nearby holiday deals as Goods for the stored coordinates. It uses the same generic
 * pull-to-refresh base and the same locationChanged reload rule as the nearby-activities tab.
 * onClickItem chooses the screen by price: a discount price above zero opens the details page with
 * the gid, and any other price opens the description screen with gdesc. A RESULT_OK tab result
 * also reloads the list.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.AroundHolidayAdapter;
import com.online.shopping.bean.Goods;
import com.online.shopping.data.UserHolder;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.Parser;
import com.online.shopping.utils.OnTabActivityResultListener;

import java.util.HashMap;

public class AroundHolidayActivity extends GenericPullEventListActivity<Goods> implements OnTabActivityResultListener {
	
	/**
	 * Set from outside to ask for a reload; it is cleared on create and in getParamsMap.
	 */
	public static boolean locationChanged = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationChanged = false;
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.around_holiday;
	}

	@Override
	protected void onClickItem(Goods item) {
		// As on the promotions tab: a deal with a price opens its details page.
		if (item.getDiscountprice() > 0.00) {
			startActivity(new Intent(this, AroundHolidayDetailsActivity.class).putExtra("gid", item.getGid()));
			return;
		}
		Intent intent = new Intent(this, SPXQActivity.class);
		intent.putExtra("gdesc", item.getGdesc());
		startActivity(intent);
	}
	
	@Override
	protected void initAdapter() {
		adapter = new AroundHolidayAdapter(this);
	}

	@Override
	protected String getRemoteServiceAPI() {
		return "/mobile/holiday/nearholiday";
	}

	@Override
	protected Parser<Goods> getEntityParser() {
		return GoodsParser.getInstance();
	}

	@Override
	protected HashMap<String, Object> getParamsMap() {
		// Clearing the flag here means one onResume reload per change. The request sends the
		// stored coordinates and an empty search word.
		locationChanged = false;
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("latitude", UserHolder.getAddr().getLatitude());
		params.put("longitude", UserHolder.getAddr().getLongitude());
		params.put("word", "");
		return params;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(locationChanged){
			initData();
		}
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			initData();
		}
	}
	
}
