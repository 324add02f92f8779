// Stand-in for the Baidu Location SDK (com.baidu.location.LocationClientOption), not on Maven Central.
// The stand-in client always reports the device's last known fix, so these settings change nothing.
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		/**
		 * Baidu's enum also has Battery_Saving and Device_Sensors.
		 */
		Hight_Accuracy
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setLocationMode(LocationMode locationMode) {
	}
}
