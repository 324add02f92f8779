/*
 * Shows the goods description as HTML and, when one is given, a price line. Both are read from the
 * intent of the parent activity that hosts this one as a tab.
 */
package com.online.shopping.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.ixteza.online.shopping.R;

/**
 * 图文详情 tab: the tab intent carries nothing, so "desc" (gdesc HTML) and "gprice" come from the
 * hosting ImageTextDetailsActivity's intent (ShopIntroduceActivity passes none).
 */
public class ImageTextGoodsDetailsActivity extends BaseActivity {

	@Override
	protected void setupView() {
		super.setupView();
		// getParent() returns the hosting activity, whose intent carries the data; a null desc is
		// shown as empty text.
		Intent intent = getParent().getIntent();
		String desc = intent.getStringExtra("desc");
		String gprice = intent.getStringExtra("gprice");
		((TextView) findViewById(R.id.content)).setText(Html.fromHtml(desc == null ? "" : desc));
		// The price line appears only for a non-empty gprice; otherwise it keeps the layout's
		// visibility.
		if (gprice != null && gprice.length() > 0) {
			TextView price = (TextView) findViewById(R.id.price);
			price.setText(String.format("价格：%s", gprice));
			price.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected int getContentViewLayout() {
		return R.layout.image_text_goods_details;
	}
}
