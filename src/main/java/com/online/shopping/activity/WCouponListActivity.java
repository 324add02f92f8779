/*
 * Shows the user's coupons in a list and lets the caller pick one. setupView binds the list and
 * starts a MyCouponsTask request with state "0". onCreate attaches a CouponAdapter that the
 * request's callback fills. Tapping a row returns that Coupon to the calling activity under the
 * "coupon" extra with RESULT_OK, then closes the screen.
 */
package com.online.shopping.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.adapter.CouponAdapter;
import com.online.shopping.bean.Coupon;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.task.MyCouponsTask;

import java.util.HashMap;
import java.util.List;

/**
 * 我的优惠券
 * 
 * @className：WCouponListActivity
 */
public class WCouponListActivity extends BaseActivity {
	private CouponAdapter adapter;
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		adapter = new CouponAdapter(WCouponListActivity.this);
		// listView is dereferenced right after super.onCreate, so it must already have been
		// assigned by setupView by this point.
		listView.setAdapter(adapter);
	}

	@Override
	protected void setupView() {
		super.setupView();
		((TextView) findViewById(R.id.title)).setText("我的优惠券");
		listView = (ListView) findViewById(R.id.listView);
		// The request starts here, before onCreate creates the adapter. Its onSucceed callback
		// uses adapter, so it relies on the adapter existing by the time the response arrives.
		loadData("0");
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		findViewById(R.id.btnBack).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				WCouponListActivity.this.finish();
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int postion, long arg3) {
				// The clicked position indexes the adapter's current data, which is the list most
				// recently passed to setData.
				Coupon coupon = (Coupon) adapter.getItem(postion);
				Intent intent = new Intent();
				intent.putExtra("coupon", coupon);
				WCouponListActivity.this.setResult(Activity.RESULT_OK, intent);
				WCouponListActivity.this.finish();
			}
		});
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.wcoupon_list;
	}

	/**
	 * 按状态加载优惠券
	 * 
	 * @param type 优惠券状态
	 */
	private void loadData(String type) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("state", type);
		new MyCouponsTask(this) {

			@Override
			protected void onSucceed(JsonResponse<List<Coupon>> response) {
				super.onSucceed(response);
				// setData receives whatever list the response holds, so each load replaces the
				// shown coupons rather than appending to them.
				adapter.setData(response.getData());
			}
		}.execute(params);
	}
}
