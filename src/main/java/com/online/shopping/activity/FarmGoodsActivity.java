/*
 * Binds the farm_goods layout and implements the grid pull listener with empty head and foot
 * handlers, so a pull loads nothing.
 */
package com.online.shopping.activity;

import com.ixteza.online.shopping.R;
import com.online.shopping.view.PullEventGridView;

public class FarmGoodsActivity extends BaseActivity implements
		PullEventGridView.ICommViewListener {

	@Override
	protected int getContentViewLayout() {
		return R.layout.farm_goods;
	}

	@Override
	public void onHeadRefresh() {

	}

	@Override
	public void onFootRefresh() {

	}

}
