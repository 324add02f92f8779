/*
 * Callback told when a WheelView's value changes, receiving the old and new values.
 */
package com.online.shopping.listener;

import com.online.shopping.view.WheelView;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
