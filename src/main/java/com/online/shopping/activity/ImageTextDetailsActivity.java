/*
 * Detail page with two tabs, goods and qualification, each hosting a child activity in a TabHost,
 * with a RadioGroup used as the tab bar. Checking a radio button switches tabs by tag, and the
 * "tab" extra (default 0) picks the first tab shown and checks the matching button.
 */
package com.online.shopping.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixteza.online.shopping.R;

/**
 * 图文详情页面
 */
public class ImageTextDetailsActivity extends TabActivity {

	private TabHost tabHost;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.image_text_details);

		((TextView) findViewById(R.id.title)).setText("图文详情");

		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tabHost = getTabHost();
		// The tags "goods" and "qualification" must match the strings used in the radio listener.
		TabHost.TabSpec specGOODS = tabHost.newTabSpec("goods").setIndicator("goods")
				.setContent(new Intent(this, ImageTextGoodsDetailsActivity.class));
		TabHost.TabSpec specZZRZ = tabHost.newTabSpec("qualification").setIndicator("qualification")
				.setContent(new Intent(this, QualificationActivity.class));

		// The order of addTab calls sets indices 0 and 1, which the "tab" extra refers to.
		tabHost.addTab(specGOODS);
		tabHost.addTab(specZZRZ);

		RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.goods:
					tabHost.setCurrentTabByTag("goods");
					break;
				case R.id.qualification:
					tabHost.setCurrentTabByTag("qualification");
					break;
				}
			}
		});

		int tab = getIntent().getIntExtra("tab", 0);
		tabHost.setCurrentTab(tab);
		// The listener is already registered, so checking a button also calls setCurrentTabByTag;
		// any value other than 0 checks the qualification button.
		if (tab == 0) {
			RadioButton goodsButton = (RadioButton) findViewById(R.id.goods);
			goodsButton.setChecked(true);
		} else {
			RadioButton qualificationButton = (RadioButton) findViewById(R.id.qualification);
			qualificationButton.setChecked(true);
		}
	}
}
