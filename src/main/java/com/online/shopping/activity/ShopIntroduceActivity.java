/*
 * Shows shop details as two tabs, each hosting its own activity: goods and qualification. A radio
 * group switches tabs by their tag strings, and the int extra "tab" picks the first tab shown,
 * with 0 or a missing extra meaning goods and any other value checking the qualification button.
 */
package com.online.shopping.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixteza.online.shopping.R;

/**
 * 店铺介绍
 * 
 */
public class ShopIntroduceActivity extends TabActivity {
	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.image_text_details);
		((TextView) findViewById(R.id.title)).setText("店铺介绍");
		
		tabHost = getTabHost();
		// The tags "goods" and "qualification" must match those used in the radio listener below.
		TabHost.TabSpec specGOODS = tabHost.newTabSpec("goods").setIndicator("goods").setContent(new Intent(this,ImageTextGoodsDetailsActivity.class));
		TabHost.TabSpec specZZRZ = tabHost.newTabSpec("qualification").setIndicator("qualification").setContent(new Intent(this,QualificationActivity.class));

		tabHost.addTab(specGOODS);
		tabHost.addTab(specZZRZ);
		
		RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.qualification:
					tabHost.setCurrentTabByTag("qualification");
					break;
				case R.id.goods:
					tabHost.setCurrentTabByTag("goods");
					break;
				}
			}
		});
		
		// Checking a button also fires the listener above, which selects the same tab again by
		// tag.
		int tab = getIntent().getIntExtra("tab", 0);
		tabHost.setCurrentTab(tab);
		if(tab == 0) {
			RadioButton radioButton = (RadioButton) findViewById(R.id.goods);
			radioButton.setChecked(true);
		} else {
			RadioButton radioButton = (RadioButton) findViewById(R.id.qualification);
			radioButton.setChecked(true);
		}
	}
}
