/*
 * Lets the user edit their nickname. The field is prefilled from the nickname preference. Save
 * checks that the field is not empty, then sends the account and the new nickname through
 * ChangeNickNameTask. On success the new value is written both to ShoppingPreferences and to the
 * user held in UserHolder, the server's message is shown and the screen closes. On error the
 * message is shown and the screen stays open for another try.
 */
package com.online.shopping.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixteza.online.shopping.R;
import com.online.shopping.app.ShoppingPreferences;
import com.online.shopping.bean.JsonResponse;
import com.online.shopping.data.UserHolder;
import com.online.shopping.task.ChangeNickNameTask;

import java.util.HashMap;

public class ChangeNicknameActivity extends BaseActivity {

	private TextView btnTextView;

	private EditText nickNameEditText;

	@Override
	protected void setupView() {

		super.setupView();
		TextView textView=(TextView) findViewById(R.id.title);
		textView.setText("昵称修改");
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnTextView = (TextView) findViewById(R.id.btnRight);
		btnTextView.setText("保存");

		nickNameEditText = (EditText) findViewById(R.id.nickName);

		// With no saved nickname the default "" applies and the field starts empty.
		nickNameEditText.setText(ShoppingPreferences.getString(
				"nickname", ""));
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		btnTextView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (checkInfo()) {
					// The value is read at click time and made final so the success callback
					// stores exactly what was sent.
					final String nickName = nickNameEditText.getText()
							.toString();
					changeNickName(nickName);
				}
			}
		});
	}

	private void changeNickName(final String nickName) {
		HashMap<String, Object> params=new HashMap<String, Object>();
		// The account comes from preferences; if none is stored, "" is sent.
		String account=ShoppingPreferences.getString("account", "");
		params.put("account", account);
		params.put("nickname", nickName);
		new ChangeNickNameTask(this) {
			@Override
			protected void onSucceed(JsonResponse<String> response) {
				super.onSucceed(response);
				// Local copies are updated only after the server accepts the change, so a failed
				// request leaves the old nickname everywhere.
				ShoppingPreferences.set("nickname",
						nickName);
				UserHolder.getUser().setNickname(nickName);
				Toast.makeText(ChangeNicknameActivity.this, response.getDesc(), Toast.LENGTH_SHORT)
				.show();
				ChangeNicknameActivity.this.finish();
			}
			@Override
			protected void onError(int status, String desc) {
				Toast.makeText(ChangeNicknameActivity.this, desc, Toast.LENGTH_SHORT).show();
			}
		}.execute(params);
	}

	@SuppressLint("NewApi")
	private boolean checkInfo() {
		boolean checkOk = false;
		// Only an empty string is rejected, so a nickname made of spaces passes.
		if (nickNameEditText.getText().toString().isEmpty()) {
			Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
		} else {
			checkOk = true;
		}

		return checkOk;
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.change_nickname;
	}
}
