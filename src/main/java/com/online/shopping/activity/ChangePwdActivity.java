/*
 * Changes the account password. The user enters the old password and the new one twice, checkInfo
 * validates the entries, and ChangepwdTask sends the old and new password. On success the username
 * in UserHolder is cleared, the login screen is opened and this screen finishes, so the user must
 * sign in again. On error the server's message is shown and the form stays as it was.
 */
package com.online.shopping.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.data.UserHolder;
import com.online.shopping.task.ChangepwdTask;

import java.util.HashMap;

public class ChangePwdActivity extends BaseActivity {

	private TextView btnRight;
	private EditText oldPwd;
	private EditText newPwd;
	private EditText qrnewPwd;

	@Override
	protected void setupView() {

		super.setupView();
		TextView textView = (TextView) findViewById(R.id.title);
		textView.setText("密码修改");
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnRight = (TextView) findViewById(R.id.btnRight);
		btnRight.setText("保存");
		oldPwd = (EditText) findViewById(R.id.oldPwd);
		newPwd = (EditText) findViewById(R.id.newPwd);
		qrnewPwd = (EditText) findViewById(R.id.qrnewPwd);
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		btnRight.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (checkInfo()) {
					changePwd();
				}
			}
		});
	}

	private void changePwd() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("password", oldPwd.getText().toString());
		// The confirmation field is not sent; it is only compared locally in checkInfo.
		params.put("newpass", newPwd.getText().toString());
		new ChangepwdTask(ChangePwdActivity.this) {

			@Override
			protected void onSucceed(JsonResponse<String> response) {
				super.onSucceed(response);
				// The username is set to "" rather than null.
				UserHolder.setUsername("");
				Toast.makeText(ChangePwdActivity.this, "密码修改成功，请重新登录!",
						Toast.LENGTH_SHORT).show();
				// The login screen is started before finish so the user lands on it.
				ChangePwdActivity.this.startActivity(new Intent(ChangePwdActivity.this,
						LoginActivity.class));
				ChangePwdActivity.this.finish();
			}

			@Override
			protected void onError(int status, String desc) {
				Toast.makeText(ChangePwdActivity.this, desc, Toast.LENGTH_SHORT)
						.show();
			}
		}.execute(params);
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.change_pwd;
	}

	/**
	 * Checks, in order, that the old password is non-empty, that the new one is non-empty, and
	 * that it equals the confirmation exactly; "abc" against "abc " fails. The new password is not
	 * compared with the old one, so reusing it passes.
	 */
	@SuppressLint("NewApi")
	private boolean checkInfo() {
		boolean checkOk = false;
		String password = oldPwd.getText().toString();
		if (password.isEmpty()) {
			Toast.makeText(this, "请填写旧密码", Toast.LENGTH_SHORT).show();
		} else {
			// The same variable is reused to hold the new password for the remaining checks.
			password = newPwd.getText().toString();
			if (password.isEmpty()) {
				Toast.makeText(this, "请填写新密码", Toast.LENGTH_SHORT).show();
			} else if (!password.equals(qrnewPwd.getText().toString())) {
				Toast.makeText(this, "两次输入密码不相同", Toast.LENGTH_SHORT).show();
			} else {
				checkOk = true;
			}
		}
		return checkOk;
	}
}
