/*
 * Password-recovery screen. The code button first validates the entered phone number with
 * checkInfo, then sends it as "account" through ForgotPwdTask. On success it shows the server's
 * desc text and closes the screen. On error it shows the error message and stays open so the user
 * can retry.
 */
package com.online.shopping.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.task.ForgotPwdTask;
import com.online.shopping.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgotPwdActivity extends BaseActivity {

	private TextView btnTextView;
	private Button btnYZM;
	private EditText mobileEditText;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    protected void setupView() {
    	super.setupView();
    	((TextView)findViewById(R.id.title)).setText("找回密码");
    	btnTextView = (TextView) findViewById(R.id.btnRight);
    	// The header's right button is left with empty text on this screen.
    	btnTextView.setText("");
    	btnYZM = (Button) findViewById(R.id.btnYzm);
    	mobileEditText = (EditText) findViewById(R.id.tel);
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
    	
    	btnYZM.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(checkInfo()){
					// The number is trimmed and converted with replaceDBCWithSBC the same way as
					// in checkInfo, so the value sent is the one that was validated.
					sendSMS(CommonUtils.replaceDBCWithSBC(mobileEditText.getText().toString().trim()));
				}
			}
		});
    }

	@Override
	protected int getContentViewLayout() {
		return R.layout.forgotpwd;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private void sendSMS(String mobile){
		
		HashMap paramsMap = new HashMap();
		paramsMap.put("account", mobile);
		
		new ForgotPwdTask(this) {
			
			@Override
			protected void onSucceed(JsonResponse<String> result) {
				super.onSucceed(result);
				Toast.makeText(ForgotPwdActivity.this, result.getDesc(), Toast.LENGTH_SHORT).show();
				// The button is disabled only on success, just before closing; the error path
				// leaves it clickable.
				btnYZM.setClickable(false);
				finish();
			}
			
			@Override
			protected void onError(int statusCode, String errorMsg) {
				// This override does not call super, so only this toast handles the error.
				Toast.makeText(ForgotPwdActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
			}
			
		}.execute(new Map[]{paramsMap});
	}
	
	private boolean checkInfo() {
		
		boolean isMobileNo = false;
		
		final String tel = mobileEditText.getText().toString().trim();

		String mobile = CommonUtils.replaceDBCWithSBC(tel);
		
		// The number must be exactly 11 characters after width conversion and also pass
		// isMobileNO; otherwise a toast is shown and false is returned.
		if(mobile.length()==11 && CommonUtils.isMobileNO(mobile)){
			isMobileNo = true;
		}else{
			Toast.makeText(this, "请正确填写手机号", Toast.LENGTH_SHORT).show();
		}
		
		return isMobileNo;
	}
}
