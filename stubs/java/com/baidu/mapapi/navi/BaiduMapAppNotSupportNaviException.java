// Stand-in for the Baidu Map SDK (com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException), not on
// Maven Central. Thrown when no installed app can navigate.
package com.baidu.mapapi.navi;

@SuppressWarnings("serial")
public class BaiduMapAppNotSupportNaviException extends Exception {

	public BaiduMapAppNotSupportNaviException(String message) {
		super(message);
	}
}
