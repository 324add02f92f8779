/*
 * Shows the gift-center screen from the gift_center layout and sets the title view's text; it adds
 * no listeners of its own.
 */
package com.online.shopping.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixteza.online.shopping.R;

public class GiftCenterActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void setupView() {
		super.setupView();
		
		TextView tv = (TextView) findViewById(R.id.title);
		tv.setText("礼品中心");
	}
	@Override
	protected void registerListeners() {
		super.registerListeners();
		
	}
	@Override
	protected int getContentViewLayout() {
		return R.layout.gift_center;
	}
}
