/*
 * Builds an order from the extras set by the caller: price and number fix the goods total. The
 * address and coupon screens, started for result, fill aid and coupon. showPayMoney recomputes the
 * amount to pay whenever the coupon changes. submit sends gid, number, aid and the coupon's rid
 * through SubmitOrderTask. On success it toasts the new order id and replaces this screen with
 * OrderDetailsActivity for that oid.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.online.shopping.app.ShoppingApplication;
import com.online.shopping.bean.Coupon;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.SOrder;
import com.online.shopping.task.SubmitOrderTask;

import java.util.HashMap;

/**
 * 确认订单: shows the goods handed on by the details screens, lets the user pick a receiver
 * address and a coupon, and submits the order.
 */
public class ConfirmActivity extends BaseActivity {

	private static final int REQUEST_ADDRESS = 1;
	private static final int REQUEST_COUPON = 2;

	private String gid;
	private double price;
	private int number;
	/** aid of the picked receiver address, null until one is picked. */
	private String aid;
	private Coupon coupon;

	private TextView contactTextView, mobileTextView, addressTextView, couponTextView, payTextView;

	@Override
	protected void setupView() {
		super.setupView();
		((TextView) findViewById(R.id.title)).setText("确认订单");
		Intent intent = getIntent();
		gid = intent.getStringExtra("gid");
		price = intent.getDoubleExtra("price", 0);
		// Defaults to 1, so a missing extra still gives a one-piece order; price defaults to 0.
		number = intent.getIntExtra("number", 1);
		String norms = intent.getStringExtra("norms");
		// norms is appended to both price lines, so null becomes an empty suffix instead of the
		// text "null" that String.format would print.
		norms = norms == null ? "" : norms;

		((TextView) findViewById(R.id.goodsName)).setText(intent.getStringExtra("name"));
		((TextView) findViewById(R.id.price)).setText(String.format("单价：%.2f%s", price, norms));
		TextView oldPrice = (TextView) findViewById(R.id.oldPrice);
		oldPrice.setText(String.format("原价：%.2f%s", intent.getDoubleExtra("oldprice", 0), norms));
		oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		((TextView) findViewById(R.id.goodsNumber)).setText(String.format("数量：%d", number));
		((TextView) findViewById(R.id.dzzj)).setText(String.format("￥%.2f", price * number));
		ImageLoader.getInstance().displayImage(String.format("http://api.shop.example/mobile/file/getImg?iid=%s",
				intent.getStringExtra("pic")), (ImageView) findViewById(R.id.goodsImage), ShoppingApplication.getOptions());

		contactTextView = (TextView) findViewById(R.id.contact);
		mobileTextView = (TextView) findViewById(R.id.mobile);
		addressTextView = (TextView) findViewById(R.id.address);
		couponTextView = (TextView) findViewById(R.id.coupon);
		payTextView = (TextView) findViewById(R.id.top_price);
		// Called only after payTextView is bound. With no coupon yet it shows price times number,
		// e.g. 12.50 × 2 = 25.00.
		showPayMoney();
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
		findViewById(R.id.addressLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ConfirmActivity.this, ReceiverAddressListActivity.class),
						REQUEST_ADDRESS);
			}
		});
		findViewById(R.id.useYHJ).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(ConfirmActivity.this, WCouponListActivity.class), REQUEST_COUPON);
			}
		});
		findViewById(R.id.submitBtn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are told apart by request code. A pick that does not return RESULT_OK leaves the
		// shown address and coupon unchanged.
		if (resultCode == RESULT_OK && requestCode == REQUEST_ADDRESS) {
			// aid is the only value submit sends; the contact, mobile and address extras are just
			// displayed.
			aid = data.getStringExtra("aid");
			contactTextView.setText(data.getStringExtra("contact"));
			mobileTextView.setText(data.getStringExtra("mobile"));
			addressTextView.setText(data.getStringExtra("address"));
		} else if (resultCode == RESULT_OK && requestCode == REQUEST_COUPON) {
			coupon = (Coupon) data.getSerializableExtra("coupon");
			// The coupon money is formatted with %d, so it is treated as a whole amount.
			couponTextView.setText(String.format("%s -￥%d", coupon.getTitle(), coupon.getMoney()));
			showPayMoney();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showPayMoney() {
		// The coupon money is subtracted from the goods total and the result is floored at zero:
		// 25.00 with a 30 coupon gives -5, which is shown as 0.00.
		double pay = price * number - (coupon == null ? 0 : coupon.getMoney());
		payTextView.setText(String.format("实付：￥%.2f", Math.max(pay, 0)));
	}

	private void submit() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("gid", gid);
		params.put("number", number);
		// aid stays null until an address has been picked.
		params.put("aid", aid);
		// When no coupon was picked, rid is sent empty.
		params.put("rid", coupon == null ? "" : coupon.getRid());
		new SubmitOrderTask(this) {

			@Override
			protected void onSucceed(JsonResponse<SOrder> response) {
				super.onSucceed(response);
				SOrder order = response.getData();
				// The order id and the amount payable come from the server's reply, not from the
				// total computed locally.
				Toast.makeText(ConfirmActivity.this,
						String.format("下单成功，订单号：%s，应付￥%.2f", order.getOid(), order.getPaymoney()),
						Toast.LENGTH_LONG).show();
				Intent intent = new Intent(ConfirmActivity.this, OrderDetailsActivity.class);
				intent.putExtra("oid", order.getOid());
				startActivity(intent);
				// Finishing here keeps the back button from returning to an order that was already
				// submitted.
				finish();
			}
		}.execute(params);
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.order_confirm;
	}
}
