/*
 * Converts between dp and px using the display density, adding 0.5 before truncation to round to
 * nearest, e.g. 10 dp at density 1.5 gives 15.5, truncated to 15 px.
 */
package com.online.shopping.utils;

import android.content.Context;

/**
 * dp与px互相转换，结果四舍五入
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dip(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
