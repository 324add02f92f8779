/*
 * Lists the user's orders filtered by state, using a generic pull-to-refresh list base class that
 * calls back here for the API path, the parser, the adapter and the request parameters. Four radio
 * buttons pick the state. Each check stores the state in ostate and reloads the list, and
 * getParamsMap passes the current ostate into the request. Tapping an order opens
 * OrderDetailsActivity with that order's oid.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.WdddAdapter;
import com.online.shopping.bean.OrderGoodsVO;
import com.online.shopping.bean.OrderGoodsVOParser;
import com.online.shopping.json.Parser;

import java.util.HashMap;

public class MyOrderActivity extends GenericPullEventListActivity<OrderGoodsVO>{

	private RadioButton ywc;
	
	private RadioButton wfk, psz, yqx;
	
	/**
	 * Starts as NOPAY, so any request built before a button is checked asks for unpaid orders.
	 */
	private String ostate = "NOPAY";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onClickItem(OrderGoodsVO goodsVO) {
		Intent intent = new Intent(this, OrderDetailsActivity.class);
		intent.putExtra("oid", goodsVO.getOid());
		startActivity(intent);
	}

	@Override
	protected String getRemoteServiceAPI() {
		return "/mobile/user/orderlist";
	}

	@Override
	protected Parser<OrderGoodsVO> getEntityParser() {
		return OrderGoodsVOParser.getInstance();
	}
	
	@Override
	protected void initAdapter() {
		// Fills the inherited adapter field with the order-specific adapter.
		adapter = new WdddAdapter(this);
	}
	
	@Override
	protected void setupView() {
		super.setupView();
		
		((TextView)findViewById(R.id.title)).setText("我的订单");
		
		// These lookups must happen before registerListeners attaches the state listeners, or the
		// listeners would be set on null.
		ywc = (RadioButton)findViewById(R.id.ywc);
		psz = (RadioButton)findViewById(R.id.psz);
		wfk = (RadioButton)findViewById(R.id.wfk);
		yqx = (RadioButton)findViewById(R.id.yqx);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// Button-to-state mapping: ywc to SIGNED, psz to PAYD, wfk to NOPAY, yqx to CANCEL. Only
		// the newly checked button reacts, so one switch triggers one load.
		ywc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					loadData("SIGNED");
				}
			}
		});
		
		psz.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					loadData("PAYD");
				}
			}
		});
		
		wfk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					loadData("NOPAY");
				}
			}
		});
		
		yqx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					loadData("CANCEL");
				}
			}
		});
		
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.my_order;
	}
	
	// switch the order state filter and reload the list
	private void loadData(String type){
		// ostate is set before loading, so the next getParamsMap call returns the new state. The
		// inherited listView shows its refresh state before loadData(false) runs.
		ostate = type;
		listView.startRefresh();
		loadData(false);
	}

	@Override
	protected HashMap<String, Object> getParamsMap() {
		// Each call builds a fresh map that holds only ostate. For example, after psz is checked
		// the map is {ostate=PAYD}.
		HashMap<String,Object> params = new HashMap<>();
		params.put("ostate", ostate);
		return params;
	}
	
}
