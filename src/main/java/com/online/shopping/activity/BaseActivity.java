/*
 * Fixes the order that every subclass relies on. The layout is set before setupView runs, and
 * views are bound before registerListeners runs, so both hooks may call findViewById. Code placed
 * after super.onCreate sees both steps done.
 */
package com.online.shopping.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the screens: sets the layout from getContentViewLayout, then calls setupView to bind the
 * views and registerListeners to wire them.
 */
public abstract class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getContentViewLayout());
		setupView();
		registerListeners();
	}

	protected abstract int getContentViewLayout();

	protected void setupView() {
	}

	protected void registerListeners() {
	}
}
