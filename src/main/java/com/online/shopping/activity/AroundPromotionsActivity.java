/*
 * Lists nearby promotional goods for the first tab of AroundPlayActivity. Data comes from the
 * nearifresh service, queried with the user's latitude and longitude, parsed by GoodsParser and
 * shown through an XHDAdapter. The public static locationChanged flag, raised by the host after an
 * address search, asks for a reload: onResume reloads while it is set, and getParamsMap clears it
 * each time request parameters are built. A RESULT_OK delivered through onTabActivityResult
 * reloads at once.
 */
package com.online.shopping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.XHDAdapter;
import com.online.shopping.bean.Goods;
import com.online.shopping.data.UserHolder;
import com.online.shopping.json.GoodsParser;
import com.online.shopping.json.Parser;
import com.online.shopping.utils.OnTabActivityResultListener;

import java.util.HashMap;

public class AroundPromotionsActivity extends
		GenericPullEventListActivity<Goods> implements OnTabActivityResultListener {
	/**
	 * Because the flag is static it is shared by every instance, and the host sets it directly
	 * without a reference to this activity.
	 */
	public static boolean locationChanged = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A newly created tab starts with no pending reload.
		locationChanged = false;
	}

	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			initData();
		}
	}
	
	@Override
	protected void onClickItem(Goods object) {
		// Goods with a discount price above zero open the discount detail screen by gid; a price
		// of zero or less opens SPXQActivity with the goods description.
		if (object.getDiscountprice() > 0.00) {
			Intent intent = new Intent(this, XHDDetailsActivity.class);
			intent.putExtra("gid", object.getGid());
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, SPXQActivity.class);
			intent.putExtra("gdesc", object.getGdesc());
			startActivity(intent);
		}
	}

	@Override
	protected void initAdapter() {
		adapter = new XHDAdapter(this);
	}

	@Override
	protected String getRemoteServiceAPI() {
		return "/mobile/ifresh/nearifresh";
	}

	@Override
	protected Parser getEntityParser() {
		return GoodsParser.getInstance();
	}

	@Override
	protected HashMap<String, Object> getParamsMap() {
		// Clearing the flag as parameters are built means a reload triggered by it is not repeated
		// on the next resume.
		locationChanged=false;
		HashMap<String, Object> hashMap=new HashMap<String, Object>();
		hashMap.put("latitude", UserHolder.getAddr().getLatitude());
		hashMap.put("longitude", UserHolder.getAddr().getLongitude());
		// An empty search word is always sent.
		hashMap.put("word", "");
		return hashMap;
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.around_promotions;
	}
	
	protected void onResume() {
		super.onResume();
		// Reloads only when a location change is pending, not on every resume.
		if (locationChanged) {
			initData();
		}
	}
}
