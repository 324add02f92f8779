/*
 * Shows the hosting parent activity's qualification text in a single text view, using an empty
 * string when that extra is absent.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.widget.TextView;

import com.ixteza.online.shopping.R;

/**
 * 资质认证 tab: shows the host intent's "gauthm" text (missing when hosted by ShopIntroduceActivity).
 */
public class QualificationActivity extends BaseActivity {

	@Override
	protected void setupView() {
		super.setupView();
		// Reads the parent activity's intent rather than its own, because the extra sits on the
		// host screen that embeds this one as a tab.
		Intent intent = getParent().getIntent();
		String gauthm = intent.getStringExtra("gauthm");
		((TextView) findViewById(R.id.text)).setText(gauthm == null ? "" : gauthm);
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.qualification;
	}
}
