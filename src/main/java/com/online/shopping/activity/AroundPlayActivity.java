/*
 * Hosts three tabs, for promotions, holidays and farms, each backed by its own activity, and shows
 * the user's current address above them. A radio group switches tabs by tag, so its ids and the
 * tag strings given to the tab specs must stay in step. Tapping the address opens
 * AddressSearchActivity for a result. When that result comes back, every tab's static
 * locationChanged flag is raised so each tab reloads on its next onResume, and the visible tab is
 * also handed the result directly through OnTabActivityResultListener.
 */
package com.online.shopping.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixteza.online.shopping.R;
import com.online.shopping.data.UserHolder;
import com.online.shopping.utils.OnTabActivityResultListener;

public class AroundPlayActivity extends TabActivity {

	private TabHost tabHost;
	private TextView addressTextView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.around_play);
		// The shared layout has a search view that this screen hides.
		findViewById(R.id.search).setVisibility(View.GONE);
		addressTextView = (TextView) findViewById(R.id.address);
		// The address text is taken from UserHolder here and taken again in onResume.
		addressTextView.setText(UserHolder.getAddress());

		tabHost = getTabHost();
		// These tags are what setCurrentTabByTag matches in the radio listener below; a mismatched
		// tag means checking that radio button shows no tab change.
		TabHost.TabSpec specFJSB = tabHost
				.newTabSpec("active")
				.setIndicator("active")
				.setContent(
						new Intent(AroundPlayActivity.this,
								AroundPromotionsActivity.class));

		TabHost.TabSpec specHOLIDAY = tabHost
				.newTabSpec("holiday")
				.setIndicator("holiday")
				.setContent(
						new Intent(AroundPlayActivity.this,
								AroundHolidayActivity.class));

		TabHost.TabSpec specFJDP = tabHost
				.newTabSpec("farm")
				.setIndicator("farm")
				.setContent(
						new Intent(AroundPlayActivity.this,
								AroundFarmActivity.class));

		// The order of addTab sets the tab indices, and the first tab added, promotions, is the
		// one shown at start.
		tabHost.addTab(specFJSB);
		tabHost.addTab(specHOLIDAY);
		tabHost.addTab(specFJDP);

		RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// A checkedId matching none of the three cases leaves the current tab as it is.
				switch (checkedId) {
				case R.id.active:
					tabHost.setCurrentTabByTag("active");
					break;
				case R.id.holiday:
					tabHost.setCurrentTabByTag("holiday");
					break;
				case R.id.farm:
					tabHost.setCurrentTabByTag("farm");
					break;
				}

			}

		});
		
		findViewById(R.id.addressLayout).setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent intent=new Intent(AroundPlayActivity.this, AddressSearchActivity.class);
				// Request code 100 is not checked in onActivityResult, so any result that arrives
				// there is treated as a possible location change.
				startActivityForResult(intent, 100);
			}
		});
	}

	protected void onResume() {
		super.onResume();
		// Running this on every resume shows an address chosen in AddressSearchActivity as soon as
		// the user returns.
		addressTextView.setText(UserHolder.getAddress());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The flags are raised for every result code, cancellation included; tabs not on screen
		// pick the change up in their own onResume.
		AroundPromotionsActivity.locationChanged=true;
		AroundHolidayActivity.locationChanged=true;
		AroundFarmActivity.locationChanged=true;
		
		// The result is delivered to this host activity, not to the tab, so it is forwarded here
		// to the tab on screen; a tab that does not implement the listener only gets its flag.
		Activity subActivity=getLocalActivityManager().getCurrentActivity();
		if(subActivity instanceof OnTabActivityResultListener){
			OnTabActivityResultListener listener=(OnTabActivityResultListener)subActivity;
			listener.onTabActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
