/*
 * Holds one place found by a Baidu place search: its name, address and coordinates.
 */
package com.online.shopping.bean;

/**
 * 百度地点检索结果.
 */
public class Poi {

	private String name;
	// 纬度, 经度
	private double lat;
	/**
	 * Longitude is kept as a double alongside lat, in the order lat then lng.
	 */
	private double lng;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
