/*
 * Pair of callbacks marking when a WheelView starts and stops scrolling.
 */
package com.online.shopping.listener;

import com.online.shopping.view.WheelView;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);
	void onScrollingFinished(WheelView wheel);
}
