/*
 * Holds one location fix, meaning latitude and longitude plus the street and city names, filled
 * either all at once through the four-argument constructor or field by field through setters.
 */
package com.online.shopping.bean;

/**
 * 用户位置. Before the first location fix it holds 0.0 coordinates and a null street.
 */
public class Addr {

	private double latitude;
	private double longitude;
	private String street;
	private String city;

	/**
	 * Leaves every field at its Java default until a setter or the other constructor assigns it.
	 */
	public Addr() {
	}

	/**
	 * City can be given only here, since the class has a getter for city but no setter.
	 */
	public Addr(double latitude, double longitude, String street, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.street = street;
		this.city = city;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return city;
	}

}
