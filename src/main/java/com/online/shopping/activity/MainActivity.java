/*
 * Hosts a three-tab screen in which each tab runs its own child activity, with a radio group
 * acting as the tab bar. Checking a button switches tabs by tag. selectedIndex remembers the last
 * home or nearby choice, so a blocked switch to the "me" tab can be undone. The "me" tab opens
 * only when UserHolder reports a logged-in user; otherwise the login screen starts instead.
 */
package com.online.shopping.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.ixteza.online.shopping.R;
import com.online.shopping.data.UserHolder;

public class MainActivity extends TabActivity {
	
	private TabHost tabHost;
		
	/**
	 * Holds 0 for home or 1 for nearby. It is never set for the "me" tab, so after choosing "me"
	 * it still names the tab that was shown before.
	 */
	private int selectedIndex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		
		tabHost = this.getTabHost();
		
		// These tags must match the strings passed to setCurrentTabByTag in the listener below, or
		// the switch finds no tab.
		TabHost.TabSpec tab_01 = tabHost.newTabSpec("home").setIndicator("home").setContent(new Intent(this, HomeActivity.class));
		TabHost.TabSpec tab_02 = tabHost.newTabSpec("nearby").setIndicator("nearby").setContent(new Intent(this, NearbyActivity.class));
		TabHost.TabSpec tab_03 = tabHost.newTabSpec("me").setIndicator("me").setContent(new Intent(this, MeActivity.class));
		
		tabHost.addTab(tab_01);
		tabHost.addTab(tab_02);
		tabHost.addTab(tab_03);
		
		RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup);
		final RadioButton rd_home = (RadioButton) findViewById(R.id.rd_home);
		final RadioButton rd_nearby = (RadioButton) findViewById(R.id.rd_nearby);
		final RadioButton rd_me = (RadioButton) findViewById(R.id.rd_me);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rd_home:
					tabHost.setCurrentTabByTag("home");
					selectedIndex = 0;
					break;
				case R.id.rd_nearby:
					tabHost.setCurrentTabByTag("nearby");
					selectedIndex = 1;
					break;
				case R.id.rd_me:
					boolean isLogin = UserHolder.isLogin();
					if(!isLogin){
						// not logged in: restore the previous tab's button and open the login screen
						if(selectedIndex == 0){
							// Checking the earlier button fires this same listener again, and that
							// call switches the tab back to the button's tag.
							rd_home.setChecked(true);
						}else if(selectedIndex == 1){
							rd_nearby.setChecked(true);
						}
						// Unchecks "me" so the group shows only the restored button while the
						// login screen opens on top.
						rd_me.setChecked(false);
						startActivity(new Intent(MainActivity.this, LoginActivity.class));
					}else{
						tabHost.setCurrentTabByTag("me");
					}
					break;
				default:
					break;
				}
			}
		});
		
		
	}

}
