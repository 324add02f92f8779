/*
 * Takes a contact name, mobile number and address, checks them, and posts them as a new receiver
 * address through AddReceiverAddressTask. The right-hand button runs checkInfo first and sends
 * only if it passes. On success, the entered values and the id returned by the server go back to
 * the calling activity as a RESULT_OK result, and the screen closes. A server error shows its
 * message in a long toast, and the form stays open for another try.
 */
package com.online.shopping.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.task.AddReceiverAddressTask;
import com.online.shopping.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class ManageAddressActivity extends BaseActivity {

	private EditText contact;
	
	private EditText mobile;
	
	private EditText address;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupView() {
		super.setupView();
		
		((TextView)findViewById(R.id.title)).setText("收货地址添加");
		
		// The click handler and checkInfo both read these fields, so they must be bound before
		// either runs.
		contact = (EditText)findViewById(R.id.contact);
		mobile = (EditText)findViewById(R.id.mobile);
		address = (EditText)findViewById(R.id.address);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		
		findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(checkInfo()){
					Map<String, Object> params = new HashMap<>();
					params.put("pname", contact.getText().toString());
					// The converted string that checkInfo validated is sent.
					params.put("pphone", CommonUtils.replaceDBCWithSBC(mobile.getText().toString()));
					params.put("address", address.getText().toString());
					new AddReceiverAddressTask(ManageAddressActivity.this){
						@Override
						protected void onSucceed(JsonResponse<String> jsonResponse) {
							super.onSucceed(jsonResponse);
							Intent intent = new Intent();
							intent.putExtra("address", address.getText().toString());
							intent.putExtra("contact", contact.getText().toString());
							intent.putExtra("mobile", mobile.getText().toString());
							// The server's data string becomes the "aid" extra. The mobile extra
							// carries the field text as typed, not the converted value that was
							// sent in the request.
							intent.putExtra("aid", jsonResponse.getData());
							setResult(RESULT_OK, intent);
							finish();
						}
						
						@Override
						protected void onError(int statusCode, String message) {
							super.onError(statusCode, message);
							Toast.makeText(ManageAddressActivity.this, message, Toast.LENGTH_LONG).show();
						}
						
					}.execute(params);
				}
			}
		});
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.manage_address;
	}
	
	/**
	 * Checks the contact, then the mobile number, then the address, and stops at the first
	 * failure, so each tap shows at most one toast. The mobile number must be exactly 11
	 * characters after replaceDBCWithSBC and must also pass CommonUtils.isMobileNO. For example, a
	 * 10-digit entry fails on length and shows the mobile toast.
	 */
	@SuppressLint("NewApi")
	private boolean checkInfo(){
		boolean result = true;
		if(contact.getText().toString().isEmpty()){
			Toast.makeText(this, "请填写联系人", Toast.LENGTH_SHORT).show();
			result = false;
		}else{
			String tel = mobile.getText().toString();
			String dbc= CommonUtils.replaceDBCWithSBC(tel);
			if(dbc.length() != 11 || !CommonUtils.isMobileNO(dbc)){
				result = false;
				Toast.makeText(this, "请正确填写手机号", Toast.LENGTH_SHORT).show();
			}else{
				if(address.getText().toString().isEmpty()){
					result = false;
					Toast.makeText(this, "请填写地址", Toast.LENGTH_SHORT).show();
				}
			}
		}
		
		return result;
	}
	
}
