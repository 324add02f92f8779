package com.online.shopping.activity;

import com.ixteza.online.shopping.R;

/**
 * A screen that shows the collection_tip layout through BaseActivity, with nothing added.
 */
public class CollectionHealthTipActivity extends BaseActivity {

	@Override
	protected int getContentViewLayout() {
		return R.layout.collection_tip;
	}
}
