/*
 * Displays a goods description that arrives as HTML in the launching intent, rendered by
 * Html.fromHtml into a text view under a fixed title. The back button only closes the screen.
 */
package com.online.shopping.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixteza.online.shopping.R;

/**
 * 商品详情：shows the "gdesc" HTML handed over by the caller (may be missing).
 */
public class SPXQActivity extends BaseActivity {

	@Override
	protected void setupView() {
		super.setupView();
		((TextView) findViewById(R.id.title)).setText("商品详情");
		// A missing extra becomes an empty string on the next line, so fromHtml never receives
		// null and the content view is simply blank.
		String gdesc = getIntent().getStringExtra("gdesc");
		((TextView) findViewById(R.id.content)).setText(Html.fromHtml(gdesc == null ? "" : gdesc));
	}

	@Override
	protected void registerListeners() {
		super.registerListeners();
		// Registered in registerListeners, which runs after the layout is set, so findViewById can
		// resolve the button.
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.spxq;
	}
}
