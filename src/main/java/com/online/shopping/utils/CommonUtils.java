/*
 * Static helpers: call starts a phone call and logs it to the server through AddPhoneLogTask; the
 * rest check dates and mobile numbers, convert dp and fold full-width text to ASCII.
 */
package com.online.shopping.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.online.shopping.task.AddPhoneLogTask;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 常用工具：拨号、日期与手机号校验、全角转半角
 */
public class CommonUtils {

	/**
	 * 拨打电话，并把这次通话记到服务器的通话记录里
	 */
	public static void call(String tel, Context context) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
		// Adapters pass a non-Activity context, which needs a new task to start an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);

		// Reached only if startActivity did not throw; the log task is started whether or not the
		// user goes on with the call.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("phonenum", tel);
		params.put("lcontent", "拨打电话 " + tel);
		params.put("ltype", "1");
		new AddPhoneLogTask().execute(params);
	}

	public static int dip2px(Context context, float dpValue) {
		return DensityUtil.dip2px(context, dpValue);
	}

	/**
	 * 文本是否完全符合日期格式（严格解析，不抛异常）
	 */
	public static boolean isDate(String text, String pattern) {
		if (text == null) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		// Both checks are needed: parse stops at the first character it cannot use, so a valid
		// date followed by extra text still parses, and only the index-versus-length test rejects
		// it; non-lenient parsing rejects values such as month 13 instead of rolling them over.
		return format.parse(text, position) != null && position.getIndex() == text.length();
	}

	/**
	 * 11位数字且以1开头
	 */
	public static boolean isMobileNO(String mobile) {
		// Exactly 11 digits with a leading 1, e.g. 10000000000 passes, while a 10- or 12-digit
		// string fails; null returns false.
		return mobile != null && mobile.matches("1\\d{10}");
	}

	/**
	 * 全角字符（U+FF01..U+FF5E和全角空格）转为对应的ASCII字符，其他字符不变
	 */
	public static String replaceDBCWithSBC(String text) {
		// A null text throws here; unlike the checks above, there is no null guard.
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\u3000') {
				chars[i] = ' ';
			} else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
				// Subtracting 0xFEE0 moves each full-width form onto its ASCII counterpart, e.g.
				// U+FF21 (full-width A) becomes 0x41 'A'.
				chars[i] = (char) (chars[i] - 0xFEE0);
			}
		}
		return new String(chars);
	}
}
