/*
 * Sign-in screen: checkInfo requires both fields to be non-empty, then SignInTask sends the
 * account and password. On success the returned User is stored in UserHolder with the login flag
 * set, and the screen closes so the user returns to the page that opened it. The register and
 * forgot-password links open their own activities.
 */
package com.online.shopping.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.bean.User;
import com.online.shopping.data.UserHolder;
import com.online.shopping.task.SignInTask;

import java.util.HashMap;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity {

	private Button btnLogin;
	private EditText usernameEditText;
	private EditText passwordEditText;
	private TextView registerTextView;
	private TextView forgetPwdTextView;

	@Override
	protected int getContentViewLayout() {
		return R.layout.login;
	}

	@Override
	protected void setupView() {
		super.setupView();

		btnLogin = (Button) findViewById(R.id.btnLogin);
		usernameEditText = (EditText) findViewById(R.id.username);
		passwordEditText = (EditText) findViewById(R.id.password);
		registerTextView = (TextView) findViewById(R.id.register);
		forgetPwdTextView = (TextView) findViewById(R.id.forgetPwd);

	}

	@Override
	protected void registerListeners() {
		super.registerListeners();

		btnLogin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				
				// Nothing is sent when either field is empty; checkInfo has already shown the
				// toast.
				if (checkInfo()) {
					HashMap<String, Object> params = new HashMap<String, Object>();
					params.put("account", usernameEditText.getText().toString());
					params.put("password", passwordEditText.getText().toString());
					new SignInTask(LoginActivity.this) {
						protected void onSucceed(JsonResponse<User> response) {
							super.onSucceed(response);

							// Other screens check isLogin and then call getUser, so both values
							// are set before the screen closes.
							UserHolder.setLogin(true);
							UserHolder.setUser(response.getData());

							finish();
						}
					}.execute(params);
				}
			}
		});
		registerTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
			}
		});
		forgetPwdTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				startActivity(new Intent(LoginActivity.this, ForgotPwdActivity.class));
			}
		});
	}

	@SuppressLint("NewApi")
	private boolean checkInfo() {
		boolean success = false;
		if (usernameEditText.getText().toString().isEmpty()) {
			Toast.makeText(LoginActivity.this, "用户名", Toast.LENGTH_SHORT).show();
		} else if (passwordEditText.getText().toString().isEmpty()) {
			Toast.makeText(LoginActivity.this, "密码", Toast.LENGTH_SHORT).show();
		}else{
			success = true;
		}
		return success;
	}
}
