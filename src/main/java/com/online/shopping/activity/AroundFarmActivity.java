/*
 * Lists nearby activities for the user's stored coordinates, using the generic pull-to-refresh
 * list base, which calls the hooks here for the adapter, API path, parser and parameters. The
 * static locationChanged flag lets other code request a reload. onResume reloads when the flag is
 * set, and getParamsMap clears it whenever a request is built. A RESULT_OK tab result also
 * reloads, and tapping an item opens its description screen.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.os.Bundle;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.AroundFarmAdapter;
import com.online.shopping.bean.NearActivity;
import com.online.shopping.data.UserHolder;
import com.online.shopping.json.NearActivityParser;
import com.online.shopping.json.Parser;
import com.online.shopping.utils.OnTabActivityResultListener;

import java.util.HashMap;

public class AroundFarmActivity extends GenericPullEventListActivity<NearActivity> implements OnTabActivityResultListener {
	
	/**
	 * Public and static so that it can be set from outside this class. It is cleared on create and
	 * on every request, so each change causes one reload.
	 */
	public static boolean locationChanged = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationChanged = false;
	}

	@Override
	protected void onClickItem(NearActivity item) {
		Intent intent = new Intent(this, SPXQActivity.class);
		intent.putExtra("gdesc", item.getGdesc());
		startActivity(intent);
	}
	
	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			initData();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(locationChanged){
			initData();
		}
	}
	
	@Override
	protected void initAdapter() {
		adapter = new AroundFarmAdapter(this);
	}

	@Override
	protected String getRemoteServiceAPI() {
		return "/mobile/activity/nearactivity";
	}

	@Override
	protected Parser getEntityParser() {
		return NearActivityParser.getInstance();
	}

	@Override
	protected HashMap<String, Object> getParamsMap() {
		locationChanged = false;
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The coordinates come from UserHolder's Addr, which the address search screen updates.
		// word and cid are sent empty.
		params.put("latitude", UserHolder.getAddr().getLatitude());
		params.put("longitude", UserHolder.getAddr().getLongitude());
		params.put("word", "");
		params.put("cid", "");
		return params;
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.around_promotions;
	}
	
}
