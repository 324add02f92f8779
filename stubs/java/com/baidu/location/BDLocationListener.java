// Stand-in for the Baidu Location SDK (com.baidu.location.BDLocationListener), not on Maven Central.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
