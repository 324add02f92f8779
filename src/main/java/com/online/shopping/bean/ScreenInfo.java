/*
 * Caches screen metrics in static fields, filling them from an Activity's default display. Width
 * and height are also saved to preferences, so getters can reload them without measuring again.
 * Each getter checks the field first, then preferences, and only then calls init.
 */
package com.online.shopping.bean;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.online.shopping.app.ShoppingPreferences;
import com.online.shopping.utils.DensityUtil;

/**
 * 手机屏幕相关信息
 *
 */
public class ScreenInfo {

	/**
	 * 宽
	 */
	public static int width = 0;

	/**
	 * 高
	 */
	public static int height = 0;

	/**
	 * 密度
	 */
	public static float density = 0;

	/**
	 * 密度像素个数
	 */
	public static int densityDpi = 0;
	
	public static void init(Activity context) {
		DisplayMetrics metric = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(metric);
		//注意：这里将像素转换成dp，因为在使用过程中，我们将使用到dp而不会使用到px，dp会自动适配，而px不具备该能力
		width = DensityUtil.px2dip(context, metric.widthPixels);
		// Height stays in raw pixels while width was converted to dp, so the two values are in
		// different units.
		height = metric.heightPixels;
		density = metric.density;
		densityDpi = metric.densityDpi;
		// Width and height are persisted but density is not, so only those two survive a process
		// restart.
		ShoppingPreferences.set("width", width);
		ShoppingPreferences.set("height", height);
	}

	/**
	 * 获取手机的宽度
	 */
	public static int getWidth(Activity context) {
		// An absent key and a stored 0 both read as 0, and either case triggers a fresh
		// measurement.
		if (width == 0) {
			width = ShoppingPreferences.getInt("width");
		}
		if (width == 0) {
			init(context);
		}
		return width;
	}
	
	/**
	 * Without an Activity it cannot measure, so it returns 0 when init never ran and nothing was
	 * stored.
	 */
	public static int getWidth() {
		if (width == 0) {
			width = ShoppingPreferences.getInt("width");
		}
		return width;
	}

	/**
	 * 获取手机高度
	 */
	public static int getHeight(Activity context) {
		if (height == 0) {
			height = ShoppingPreferences.getInt("height");
		}
		if (height == 0) {
			init(context);
		}
		return height;
	}

	/**
	 * 获取手机像素密度
	 */
	public static float getDensity() {
		// Returns 0 until init has run in this process, because density is never reloaded from
		// preferences.
		return density;
	}

	public static int getDensityDpi(){
		return densityDpi;
	}
	
}
