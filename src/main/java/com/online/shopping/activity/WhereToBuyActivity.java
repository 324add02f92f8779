/*
 * Lists nearby sellers of one product, using the generic pull-to-refresh list base with a
 * NearFarmAdapter and NearActivityParser. Each request goes to "/mobile/seller/sellerbuy" with the
 * product id from the "gid" extra and the coordinates from UserHolder.getAddr(). The address line
 * shows UserHolder.getAddress(); tapping it opens AddressSearchActivity. When that screen returns
 * RESULT_OK, the list reloads.
 */
package com.online.shopping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.NearFarmAdapter;
import com.online.shopping.bean.NearActivity;
import com.online.shopping.data.UserHolder;
import com.online.shopping.json.NearActivityParser;
import com.online.shopping.json.Parser;

import java.util.HashMap;

/**
 * 在哪里买
 * 
 */
public class WhereToBuyActivity extends GenericPullEventListActivity<NearActivity> {
	private TextView addressTextView;
	private String gid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// gid is read before super.onCreate so it is already set when any base-class setup inside
		// that call builds request parameters through getParamsMap.
		gid = getIntent().getStringExtra("gid");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupView() {
		super.setupView();
		addressTextView = (TextView) findViewById(R.id.address);
		addressTextView.setText(UserHolder.getAddress());
		addressTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WhereToBuyActivity.this, AddressSearchActivity.class);
				// The address screen is started for a result so that onActivityResult can reload
				// the list once a new location is chosen.
				startActivityForResult(intent, 100);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The label is refreshed on every resume. onResume runs after onActivityResult, so a newly
		// chosen address shows even though onActivityResult itself only reloads the list.
		addressTextView.setText(UserHolder.getAddress());
	}

	@Override
	protected void onClickItem(NearActivity nearActivity) {
		Toast.makeText(this, "afd", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void initAdapter() {
		adapter = new NearFarmAdapter(WhereToBuyActivity.this);
	}

	@Override
	protected String getRemoteServiceAPI() {
		return "/mobile/seller/sellerbuy";
	}

	@Override
	protected Parser getEntityParser() {
		return NearActivityParser.getInstance();
	}

	@Override
	protected HashMap<String, Object> getParamsMap() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The coordinates are read from UserHolder at each request, so a reload after the address
		// changes uses the new location.
		params.put("latitude", UserHolder.getAddr().getLatitude());
		params.put("longitude", UserHolder.getAddr().getLongitude());
		params.put("gid", gid);
		return params;
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.where_to_buy;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			// Any request code with RESULT_OK triggers a reload; other results leave the list as
			// it is.
			loadData(false);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
