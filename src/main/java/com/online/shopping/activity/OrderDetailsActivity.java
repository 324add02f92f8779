/*
 * Loads the order in the "oid" extra through OrderDetailTask and shows its number, amount, state,
 * goods line and receiver. The state decides whether the cancel and pay buttons appear. A cancel
 * through CancelOrderTask is followed by a fresh loadData, so the state text and buttons update
 * from the server's data. The pay button only shows a notice.
 */
package com.online.shopping.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.OrderDetails;
import com.online.shopping.task.CancelOrderTask;
import com.online.shopping.task.OrderDetailTask;

import java.util.HashMap;

/**
 * 订单详情: loads the order of extra "oid"; an unpaid order can be cancelled.
 */
public class OrderDetailsActivity extends BaseActivity {

	private String oid;
	private TextView ddbh, ddje, ddzt, goodsName, goodsNumber, price, contact, mobile, address;
	private ImageView goodsImage;
	private View btnqxdd, btnljzf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// oid is read before super.onCreate, so it is already set when the template runs setupView
		// and registerListeners and when loadData uses it.
		oid = getIntent().getStringExtra("oid");
		super.onCreate(savedInstanceState);
		loadData();
	}

	@Override
	protected void setupView() {
		super.setupView();
		((TextView) findViewById(R.id.title)).setText("订单详情");
		ddbh = (TextView) findViewById(R.id.ddbh);
		ddje = (TextView) findViewById(R.id.ddje);
		ddzt = (TextView) findViewById(R.id.ddzt);
		goodsName = (TextView) findViewById(R.id.goodsName);
		goodsNumber = (TextView) findViewById(R.id.goodsNumber);
		price = (TextView) findViewById(R.id.price);
		contact = (TextView) findViewById(R.id.contact);
		mobile = (TextView) findViewById(R.id.mobile);
		address = (TextView) findViewById(R.id.address);
		goodsImage = (ImageView) findViewById(R.id.goodsImage);
		btnqxdd = findViewById(R.id.btnqxdd);
		btnljzf = findViewById(R.id.btnljzf);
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
		btnqxdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});
		btnljzf.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No payment SDK is wired into the app.
				Toast.makeText(OrderDetailsActivity.this, "暂不支持在线支付", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Used both on creation and after a cancel, so the screen always reflects the server's view of
	 * the order.
	 */
	private void loadData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("oid", oid);
		new OrderDetailTask(this) {

			@Override
			protected void onSucceed(JsonResponse<OrderDetails> response) {
				super.onSucceed(response);
				show(response.getData());
			}
		}.execute(params);
	}

	private void show(OrderDetails order) {
		ddbh.setText(order.getOid());
		// The amount is formatted to two decimals; gnum below goes through %d, so it is treated as
		// a whole number.
		ddje.setText(String.format("￥%.2f", order.getMoney()));
		ddzt.setText(stateText(order.getOstate()));
		goodsName.setText(order.getGname());
		goodsNumber.setText(String.format("数量：%d", order.getGnum()));
		// The unit price is the discounted price followed by the norms suffix.
		price.setText(String.format("单价：%.2f%s", order.getDiscountprice(), order.getNorms()));
		contact.setText(order.getGetman());
		mobile.setText(order.getGetphone());
		address.setText(order.getGetaddress());
		ImageLoader.getInstance().displayImage(String.format("http://api.shop.example/mobile/file/getImg?iid=%s",
				order.getGimg()), goodsImage, ShoppingApplication.getOptions());
		// Only an unpaid order can be paid or cancelled.
		int visibility = "NOPAY".equals(order.getOstate()) ? View.VISIBLE : View.GONE;
		// Both buttons share one visibility, so they always appear and disappear together.
		btnqxdd.setVisibility(visibility);
		btnljzf.setVisibility(visibility);
	}

	/**
	 * Maps the server's state codes to display text. An unknown code, or null, is returned as it
	 * stands.
	 */
	private static String stateText(String ostate) {
		if ("NOPAY".equals(ostate)) {
			return "未付款";
		} else if ("PAYD".equals(ostate)) {
			return "配送中";
		} else if ("SIGNED".equals(ostate)) {
			return "已完成";
		} else if ("CANCEL".equals(ostate)) {
			return "已取消";
		}
		return ostate;
	}

	private void cancelOrder() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("oid", oid);
		new CancelOrderTask(this) {

			@Override
			protected void onSucceed(JsonResponse<Void> response) {
				super.onSucceed(response);
				// The server's desc is preferred for the toast. An empty or missing one falls back
				// to the default message.
				String desc = response.getDesc();
				Toast.makeText(OrderDetailsActivity.this, TextUtils.isEmpty(desc) ? "订单已取消" : desc,
						Toast.LENGTH_SHORT).show();
				// Reloading shows the state after the cancel and hides the buttons once the order
				// is no longer unpaid.
				loadData();
			}
		}.execute(params);
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.order_details;
	}
}
