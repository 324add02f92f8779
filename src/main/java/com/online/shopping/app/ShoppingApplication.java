/*
 * Sets up process-wide state when the app starts. It stores the application context for static
 * access, exposes one private preferences file by name, and initialises ImageLoader with its
 * default configuration. It also hands out one shared set of display options, built lazily, which
 * the list adapters pass with every image load. The static accessors depend on onCreate having
 * run, because context is null until then.
 */
package com.online.shopping.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用入口：保存全局Context、配置文件和图片加载设置
 */
public class ShoppingApplication extends Application {

	/**
	 * All preference reads and writes go through this single file name.
	 */
	private static final String PREFERENCES_NAME = "shopping";

	private static Context context;

	/**
	 * Built on first request by getOptions, then shared by every caller.
	 */
	private static DisplayImageOptions options;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must be set before any activity runs: UserHolder's static init reads the preferences.
		context = getApplicationContext();
		// ImageLoader needs this one-time init before any displayImage call from the adapters.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
	}

	public static Context getContext() {
		return context;
	}

	public static SharedPreferences getPreferences() {
		// Looked up on each call in private mode, so only this app can read the file.
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 列表图片的显示设置：内存和SD卡缓存
	 */
	public static synchronized DisplayImageOptions getOptions() {
		if (options == null) {
			// Memory and disc caching are both on, so a picture shown once can be reused without
			// downloading it again.
			options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		}
		return options;
	}
}
