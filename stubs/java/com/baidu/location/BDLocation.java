// Stand-in for the Baidu Location SDK (com.baidu.location.BDLocation), not on Maven Central.
package com.baidu.location;

/**
 * Holds one fix that is set when it is built; unlike Baidu's class, it has no setters.
 */
public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeNetWorkLocation = 161;

	private final double latitude;
	private final double longitude;
	private final int locType;
	private final String city;
	private final String street;

	BDLocation(double latitude, double longitude, int locType, String city, String street) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.locType = locType;
		this.city = city;
		this.street = street;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getLocType() {
		return locType;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}
}
