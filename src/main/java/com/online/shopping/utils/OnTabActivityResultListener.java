/*
 * Callback receiving a request code, result code and result Intent.
 */
package com.online.shopping.utils;

import android.content.Intent;

public interface OnTabActivityResultListener {
	void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
