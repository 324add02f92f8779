package com.online.shopping.app;

/**
 * 项目配置的读写
 */
public class ShoppingPreferences {

	/**
	 * get the int value from preference by key, 0 if absent
	 */
	public static int getInt(String key) {
		// Returns 0 both for a stored 0 and for a missing key. ScreenInfo relies on this and
		// treats 0 as "not cached yet".
		return ShoppingApplication.getPreferences().getInt(key, 0);
	}

	/**
	 * set the value into preference by key
	 */
	public static void set(String name, int value) {
		// commit() writes to storage before returning, so the value is saved by the time this
		// method ends.
		ShoppingApplication.getPreferences().edit().putInt(name, value).commit();
	}

	/**
	 * get the value from preference by key and default value
	 */
	public static String getString(String key, String defaultValue) {
		return ShoppingApplication.getPreferences().getString(key, defaultValue);
	}

	/**
	 * get the value from preference by key, -1 if absent
	 */
	public static long getLong(String key) {
		// Unlike getInt, a missing key gives -1 here, not 0.
		return ShoppingApplication.getPreferences().getLong(key, -1L);
	}

	/**
	 * get the value from preference by key,return boolean value
	 */
	public static boolean getBoolean(String key, boolean defaultValue) {
		return ShoppingApplication.getPreferences().getBoolean(key, defaultValue);
	}

	/**
	 * set the value into preference by key
	 */
	public static void set(String key, boolean value) {
		ShoppingApplication.getPreferences().edit().putBoolean(key, value).commit();
	}

	/**
	 * set the value into preference by key
	 */
	public static void set(String key, String value) {
		ShoppingApplication.getPreferences().edit().putString(key, value).commit();
	}

	/**
	 * set the value into preference by key
	 */
	public static void set(String name, long value) {
		ShoppingApplication.getPreferences().edit().putLong(name, value).commit();
	}
}
