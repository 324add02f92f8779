/*
 * A BaseActivity screen that inflates the evaluate layout and sets its title; registerListeners
 * adds nothing beyond the base call.
 */
package com.online.shopping.activity;

import android.widget.TextView;

import com.ixteza.online.shopping.R;

/**
 * 评价
 */
public class EvaluateActivity extends BaseActivity {

    @Override
    protected void setupView() {
        super.setupView();
        ((TextView) findViewById(R.id.title)).setText("评价");
    }

    @Override
    protected void registerListeners() {
        super.registerListeners();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.evaluate;
    }
}
