/*
 * Lets the user edit one saved delivery address and submit the change. setupView fills the
 * contact, mobile and address fields from the launching Intent's extras and keeps the address id.
 * Tapping the right-hand button runs checkInfo. If the input passes, it sends the current account,
 * the id and the edited values through an UpdateReceiverAddressTask. On success it shows the
 * server's message and closes the screen; on error it shows the error text and stays open.
 */
package com.online.shopping.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.app.ShoppingPreferences;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.task.UpdateReceiverAddressTask;
import com.online.shopping.utils.CommonUtils;

import java.util.HashMap;

/**
 * 收货地址编辑
 * 
 * @className：UpdateAddressActivity
 */
public class UpdateAddressActivity extends BaseActivity {

	private EditText contact;// 联系人
	private EditText mobile;// 手机号
	private EditText address;// 详细地址
	/**
	 * Id of the address being edited. It comes from the "aid" extra and is sent back unchanged so
	 * the server knows which record to update.
	 */
	private String aid = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupView() {
		super.setupView();
		((TextView) findViewById(R.id.title)).setText("收货地址编辑");
		contact = (EditText) findViewById(R.id.contact);
		mobile = (EditText) findViewById(R.id.mobile);
		address = (EditText) findViewById(R.id.address);

		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, so this can replace the empty
		// default with null.
		aid = intent.getStringExtra("aid");
		String pname = intent.getStringExtra("pname");
		String pphone = intent.getStringExtra("pphone");
		String addressText = intent.getStringExtra("address");

		address.setText(addressText);
		mobile.setText(pphone);
		contact.setText(pname);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		findViewById(R.id.btnBack).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				UpdateAddressActivity.this.finish();
			}
		});

		findViewById(R.id.btnRight).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Nothing is sent unless every field passes checkInfo; a failing check has already
				// shown its own Toast.
				if (checkInfo()) {
					HashMap<String, Object> params = new HashMap<String, Object>();
					// The account is read from preferences at submit time, not from the Intent,
					// and defaults to an empty string when none is stored.
					String account = ShoppingPreferences.getString("account", "");
					params.put("account", account);
					params.put("aid", aid);
					params.put("pname", contact.getText().toString());
					// The same replaceDBCWithSBC conversion used in checkInfo is applied here, so
					// the number sent is the exact string that was validated.
					params.put("pphone", CommonUtils.replaceDBCWithSBC(mobile.getText().toString()));
					params.put("address", address.getText().toString());
					new UpdateReceiverAddressTask(UpdateAddressActivity.this) {
						@Override
						protected void onSucceed(JsonResponse<Void> result) {
							super.onSucceed(result);
							Toast.makeText(UpdateAddressActivity.this, result.getDesc(),
									Toast.LENGTH_LONG).show();
							// The screen closes only after the server confirms; on error the user
							// keeps the edited values and can retry.
							finish();
						}

						@Override
						protected void onError(int code, String desc) {
							super.onError(code, desc);
							Toast.makeText(UpdateAddressActivity.this, desc, Toast.LENGTH_LONG).show();
						}

					}.execute(params);
				}
			}
		});
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.update_address;
	}

	@SuppressLint("NewApi")
	private boolean checkInfo() {
		// The checks run in order: contact, then mobile, then address. Only the first failure
		// shows a Toast, and the method returns false at the end for any failure. For example, a
		// 10-digit mobile fails on length before isMobileNO is consulted.
		if (contact.getText().toString().isEmpty()) {
			Toast.makeText(this, "请填写联系人", Toast.LENGTH_SHORT).show();
		} else {
			String tel = mobile.getText().toString();
			// The converted text must be exactly 11 characters and pass isMobileNO; the request
			// sends it converted.
			String mobileNo = CommonUtils.replaceDBCWithSBC(tel);
			if (mobileNo.length() != 11 || !CommonUtils.isMobileNO(mobileNo)) {
				Toast.makeText(this, "请正确填写手机号", Toast.LENGTH_SHORT).show();
			} else if (address.getText().toString().isEmpty()) {
				Toast.makeText(this, "请填写地址", Toast.LENGTH_SHORT).show();
			} else {
				return true;
			}
		}
		return false;
	}
}
