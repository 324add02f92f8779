// Stand-in for the Baidu Map SDK (com.baidu.mapapi.navi.BaiduMapNavigation), not on Maven Central.
// Instead of the Baidu Map app it hands the end point to any installed map app as a geo: URI.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {

	public static void openBaiduMapNavi(NaviPara para, Context context)
			throws BaiduMapAppNotSupportNaviException {
		// startPoint and startName are never read, so the map app picks its own start, where Baidu
		// Map navigates from the given start point.
		double lat = para.endPoint.latitude;
		double lng = para.endPoint.longitude;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + ","
				+ lng + "(" + Uri.encode(para.endName) + ")"));
		if (context.getPackageManager().resolveActivity(intent, 0) == null) {
			throw new BaiduMapAppNotSupportNaviException("no map app can navigate");
		}
		startActivity(context, intent);
	}

	/**
	 * Opens the store page of the Baidu Map app; does nothing when no store app is installed.
	 */
	public static void getLatestBaiduMapApp(Context context) {
		try {
			startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.baidu.BaiduMap")));
		} catch (ActivityNotFoundException e) {
		}
	}

	private static void startActivity(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
