/*
 * Shows the settings screen: the installed version name, plus rows that each open their own screen
 * for nickname, password and the about page. One row triggers an update check and a button logs
 * out. setupView fills the fixed texts and registerListeners wires the taps. findViewById in both
 * only resolves once the layout from getContentViewLayout has been set. Logging out replaces the
 * held account with an empty one, clears the login flag and closes the screen.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.bean.User;
import com.online.shopping.data.UserHolder;
import com.umeng.update.UmengUpdateAgent;

/**
 * 设置: nickname, password, about, update check, version and log out.
 */
public class SettingActivity extends BaseActivity {

	@Override
	protected void setupView() {
		super.setupView();
		((TextView) findViewById(R.id.title)).setText("设置");
		// Stays empty if the package lookup fails, so the label then reads just "V"; with a
		// versionName of "1.2" it reads "V1.2".
		String version = "";
		try {
			// Looking up the app's own package is expected to succeed; the catch exists because
			// the exception is checked and is otherwise ignored.
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		((TextView) findViewById(R.id.versionTextView)).setText("V" + version);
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
		findViewById(R.id.nicknameLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this, ChangeNicknameActivity.class));
			}
		});
		findViewById(R.id.pwdLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this, ChangePwdActivity.class));
			}
		});
		findViewById(R.id.ourLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
			}
		});
		findViewById(R.id.updateLayout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Umeng shows its own dialog when a newer version exists.
				UmengUpdateAgent.update(SettingActivity.this);
			}
		});
		findViewById(R.id.btnLogout).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// isLogin() reads the account, so an empty one logs the user out (prefs included).
				UserHolder.setUser(new User("", "", "", ""));
				// Runs after the empty account is stored, so the flag and the held user agree that
				// nobody is logged in.
				UserHolder.setLogin(false);
				// Closing right after logout returns to whichever screen opened settings.
				finish();
			}
		});
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.setting;
	}
}
