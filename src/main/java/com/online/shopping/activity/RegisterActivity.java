/*
 * Registers a new account from a mobile number, an SMS verification code, a password entered twice
 * and the yqm field, which is sent as fcode. Requesting a code runs GetSMSTask; on success the
 * code button is disabled and a 60-second TimeCount relabels it each second. While the screen
 * exists, a broadcast receiver watches incoming SMS, extracts a six-digit code and passes it
 * through the main-thread Handler into the code field. Submitting first runs checkInfo, and on
 * RegisterTask success the returned user is stored in UserHolder and the screen closes.
 */
package com.online.shopping.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.User;
import com.online.shopping.data.UserHolder;
import com.online.shopping.task.GetSMSTask;
import com.online.shopping.task.RegisterTask;
import com.online.shopping.utils.CommonUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends BaseActivity {
	private EditText mobileEditText;
	private EditText verifyEditText;
	private EditText pwdEditText;
	private EditText qrpwdEditText;
	private EditText yqmEditText;
	/**
	 * Created in onCreate as 60000 ms in total with 1000 ms ticks; started only after a code
	 * request succeeds.
	 */
	private  TimeCount time;
	private Button btnYZM;
	private IntentFilter filter;
	private TextView btnTextView;
	private BroadcastReceiver smsReceiver;
	/**
	 * Matches exactly six digits with no digit directly before or after: in "code 123456." it
	 * finds 123456, while a seven-digit run such as 1234567 yields no match.
	 */
	private String patternCoder="(?<!\\d)\\d{6}(?!\\d)";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		time  = new TimeCount(60000, 1000);
		//实例化过滤器并设置要过滤的广播
		filter = new IntentFilter();
	    filter.addAction("android.provider.Telephony.SMS_RECEIVED");
	    // Highest possible priority so this receiver is among the first to get the SMS broadcast.
	    filter.setPriority(Integer.MAX_VALUE);
		smsReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// pdus holds one byte array per message part; each part is parsed and searched for
				// a code on its own.
				Object[] objs = (Object[]) intent.getExtras().get("pdus");
				for (Object obj : objs) {
					byte[] pdu = (byte[])obj;
					SmsMessage sms = SmsMessage.createFromPdu(pdu);
					// 短信的内容
					String message = sms.getMessageBody();
					// 短息的来源
					String from = sms.getOriginatingAddress();
					Log.d("短信来源", "from ："+from);
					// Parts without a sender address are skipped.
					if(!TextUtils.isEmpty(from))
					{
						String code = patternCode(message);
						//发送消息
						if(!TextUtils.isEmpty(code))
						{
							Message msg=new Message();
							msg.what=1;
							Bundle bundle=new Bundle();
							bundle.putString("messagecode", code);
							msg.setData(bundle);
							// The receiver hands the code to handler instead of writing the
							// EditText itself; handleMessage applies it.
							handler.sendMessage(msg);
						}
					}
				}
			}
		};
	    //注册广播
        registerReceiver(smsReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onCreate so the receiver does not outlive the screen.
		unregisterReceiver(smsReceiver);
		super.onDestroy();
	}

    //接收广播传过来的数据
	private Handler handler = new Handler() 
		{
		    // Only what equal to 1 is handled, and it overwrites the code field with the extracted
		    // code; other values are ignored.
		    @Override
		    public void handleMessage(Message msg) 
		    {
		      switch (msg.what) 
		      {
			      case 1:
			        String code = msg.getData().getString("messagecode");
			        verifyEditText.setText(code);
			        break;
		      }
		    }
	};
	@Override
	protected void setupView() {
		super.setupView();
		TextView titleText = (TextView) this.findViewById(R.id.title);
		titleText.setText("注册");
		// btnRight acts as the submit button for registration.
		btnTextView = (TextView)findViewById(R.id.btnRight);
		btnYZM = (Button) findViewById(R.id.btnYzm);
		mobileEditText = (EditText) findViewById(R.id.tel);
		verifyEditText = (EditText) findViewById(R.id.yzm);
		pwdEditText = (EditText) findViewById(R.id.pwd);
		qrpwdEditText = (EditText) findViewById(R.id.qrpwd);
		yqmEditText = (EditText) findViewById(R.id.yqm);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		findViewById(R.id.btnBack).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		btnTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkInfo()) {
					HashMap<String, Object> params = new HashMap<String, Object>();
					// The trimmed number goes through replaceDBCWithSBC before sending, the same
					// conversion that the code button and checkInfo apply before validating.
					params.put("account", CommonUtils.replaceDBCWithSBC(mobileEditText.getText().toString().trim()));
					params.put("password", pwdEditText.getText().toString());
					params.put("device", "Android");
					params.put("code", verifyEditText.getText().toString());
					params.put("fcode", yqmEditText.getText().toString());
					new RegisterTask(RegisterActivity.this) {
						@Override
						protected void onSucceed(JsonResponse<User> response) {
							super.onSucceed(response);
							UserHolder.setUser(response.getData());
							Toast.makeText(RegisterActivity.this, response.getDesc(),
									Toast.LENGTH_SHORT).show();
							finish();
						}
					}.execute(params);
				}
			}

		});
		btnYZM.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String tel = mobileEditText.getText().toString();
				String mobile = CommonUtils.replaceDBCWithSBC(tel);
				// Requires exactly 11 characters after conversion and a pass from isMobileNO;
				// otherwise a toast is shown and no request is sent. Unlike checkInfo, the input
				// is not trimmed here.
				if (!(mobile.length() == 11 && CommonUtils.isMobileNO(mobile))) {
					Toast.makeText(RegisterActivity.this, "请正确填写手机号",
							Toast.LENGTH_SHORT).show();
					return;
				}
				getCodeMsg(mobile);
			}
		});

	}

	class TimeCount extends CountDownTimer {        
		public TimeCount(long millisInFuture, long countDownInterval) {
	           super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
	     }
	    @Override
	    public void onFinish() {//计时完毕时触发
	      // Restores the button once the 60 seconds run out so a new code can be requested.
	      btnYZM.setText("重新获取");
	      btnYZM.setClickable(true);
	    }
	    @Override
	    public void  onTick(long millisUntilFinished){//计时过程显示
	      // Integer division: 59400 ms remaining shows as 59秒.
	      btnYZM.setText(millisUntilFinished /1000 + "秒");
	    }
	}
	
	@Override
	protected int getContentViewLayout() {
		return R.layout.register;
	}

	private void getCodeMsg(String telphone) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("account", telphone);
		new GetSMSTask(RegisterActivity.this) {
			@Override
			protected void onSucceed(JsonResponse<String> response) {
				super.onSucceed(response);
				Toast.makeText(RegisterActivity.this, response.getDesc(),
						Toast.LENGTH_SHORT).show();
				// Clickable is turned off only once the server accepts the request, so a failed
				// request leaves the button usable.
				btnYZM.setClickable(false);
				time.start();
			}

			// Status 403 shows its message here; other statuses go to the parent onError.
			protected void onError(int statusCode, String desc){
				if (statusCode == 403)
					Toast.makeText(RegisterActivity.this, desc,
							Toast.LENGTH_SHORT).show();
				else
					super.onError(statusCode, desc);
			}
		}.execute(params);
	}

	private boolean checkInfo() {
		String tel = mobileEditText.getText().toString().trim();
		String mobile = CommonUtils.replaceDBCWithSBC(tel);
		// Checks run in the order number, code, password, confirmation; the first failure shows
		// its toast and falls through to return false.
		if (mobile.length() == 11 && CommonUtils.isMobileNO(mobile)) {
			String code =verifyEditText.getText().toString(); 
			if (code.isEmpty()) {
				Toast.makeText(this, "请填写验证码",Toast.LENGTH_SHORT).show();
			} else {
				String pwd = pwdEditText.getText().toString().trim();
				if (pwd.isEmpty()) {
					Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
				} else {
					// Both passwords are compared after trimming.
					if (pwd.equals(qrpwdEditText.getText().toString().trim())) {
						return true;
					} else {
						Toast.makeText(this, "两次输入密码不相同",Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else {
			Toast.makeText(this, "请正确填写手机号", Toast.LENGTH_SHORT).show();
		}
		return false;
	}
	/*
	 * 取得验证码
	 */
	private String patternCode(String patternContent) 
	{
	    String code = null;
	    if(!TextUtils.isEmpty(patternContent))
	    {
		    Pattern p = Pattern.compile(patternCoder);
		    Matcher m = p.matcher(patternContent);
		    // find takes the first qualifying run; null is returned when the body is empty or
		    // contains none, and the receiver then sends nothing.
		    if (m.find()) 
		    {
			      code = m.group();
		    }
	    }
    return code;
  }
}
