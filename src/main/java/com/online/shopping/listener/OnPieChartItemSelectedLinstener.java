/*
 * Callback that receives, for a PieChartView, the chosen item's position, text, angle, rate,
 * selection flag and animation time.
 */
package com.online.shopping.listener;

import com.online.shopping.view.PieChartView;

public interface OnPieChartItemSelectedLinstener {
	void onPieChartItemSelected(PieChartView pieChartView, int curPosition, String curText, float curAngle,
			float curRate, boolean isItemSelected, float animTime);
}
