/*
 * Hosts three collection lists as TabHost tabs, each an activity started from an intent, and
 * switches between them from a radio group rather than the tab indicators. The tags given to
 * addTab are the same strings the checked-change listener selects by, so renaming one side alone
 * would stop that tab from switching.
 */
package com.online.shopping.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixteza.online.shopping.R;

/**
 * 我的收藏: goods, shops and health tips as tabs, switched by the radio group.
 */
public class MyCollectionActivity extends TabActivity {

	private TabHost tabHost;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_collection);

		((TextView) findViewById(R.id.title)).setText("我的收藏");
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tabHost = getTabHost();
		// The first tab added is the one shown first.
		tabHost.addTab(tabHost.newTabSpec("goods").setIndicator("goods")
				.setContent(new Intent(this, CollectionGoodsActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("shop").setIndicator("shop")
				.setContent(new Intent(this, CollectionShopActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("healthTip").setIndicator("healthTip")
				.setContent(new Intent(this, CollectionHealthTipActivity.class)));

		((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// An id not listed here leaves the current tab as it is.
				switch (checkedId) {
				case R.id.goods:
					tabHost.setCurrentTabByTag("goods");
					break;
				case R.id.shop:
					tabHost.setCurrentTabByTag("shop");
					break;
				case R.id.healthTip:
					tabHost.setCurrentTabByTag("healthTip");
					break;
				}
			}
		});
	}
}
