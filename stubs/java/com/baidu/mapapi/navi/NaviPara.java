// Stand-in for the Baidu Map SDK (com.baidu.mapapi.navi.NaviPara), not on Maven Central.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviPara {

	public LatLng startPoint;
	public String startName;
	public LatLng endPoint;
	public String endName;
}
