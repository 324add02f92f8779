/*
 * Opens turn-by-turn navigation in the Baidu Maps app, from the address held by UserHolder to a
 * given latitude and longitude. Each method builds a NaviPara with fixed start and end labels and
 * calls openBaiduMapNavi. If the installed app cannot navigate, each shows a long toast and calls
 * getLatestBaiduMapApp. nav differs only in first truncating both points to six decimal places.
 */
package com.online.shopping.utils;

import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.online.shopping.data.UserHolder;

public class NavUtils {
    public static void startNavi(double mLat2,double mLon2,Context activity) {
        // getAddr() is read twice here and must return a non-null address.
        LatLng pt1 = new LatLng(UserHolder.getAddr().getLatitude(), UserHolder.getAddr().getLongitude());
        LatLng pt2 = new LatLng(mLat2, mLon2);
        NaviPara para = new NaviPara();
        para.startPoint = pt1;
        para.startName = "从这里开始";
        para.endPoint = pt2;
        para.endName = "到这里结束";
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, activity);
        } catch (BaiduMapAppNotSupportNaviException e) {
            // Fallback when navigation is unsupported: warn, then offer the latest app.
            Toast.makeText(activity,
                    "请先安装百度地图...",
                    Toast.LENGTH_LONG).show();
            BaiduMapNavigation.getLatestBaiduMapApp(activity);
        }
    }

    public static void nav(double mLat, double mLon,Context activity) {
        // The int cast truncates toward zero, e.g. 39.9150237 becomes 39915023, which is 39.915023
        // degrees after the division below.
        int localX = (int)(UserHolder.getAddr().getLatitude()*1E6);
        int localY =  (int)(UserHolder.getAddr().getLongitude()*1E6);
        // LatLng takes degrees, so the microdegree values are scaled back
        LatLng pt1 = new LatLng(localX / 1E6, localY / 1E6);
        int mLatI = (int)(mLat*1E6);
        int mLngI = (int)(mLon*1E6);
        // 构建 导航参数
        LatLng pt2 = new LatLng(mLatI / 1E6, mLngI / 1E6);
        NaviPara para = new NaviPara();
        para.startPoint = pt1;
        para.startName = "从这里开始";
        para.endPoint = pt2;
        para.endName = "到这里结束";
        try {
            BaiduMapNavigation.openBaiduMapNavi(para, activity);
        } catch (BaiduMapAppNotSupportNaviException e) {
            Toast.makeText(activity,
                    "您尚未安装百度地图app或app版本过低,请先安装",
                    Toast.LENGTH_LONG).show();
            BaiduMapNavigation
                    .getLatestBaiduMapApp(activity);
        }
    }
}
