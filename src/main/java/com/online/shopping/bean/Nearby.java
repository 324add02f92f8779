/*
 * Read-only view of a nearby shop for the Nearby adapters. It has no setters and no constructor
 * arguments, so nothing in this class ever assigns its fields.
 */
package com.online.shopping.bean;

/**
 * 附近的店铺, shown by the Nearby adapters.
 */
public class Nearby {

	private String name;
	private String storeName;
	/**
	 * The rating is a float while distance is a double.
	 */
	private float rating;
	private int commentNum;
	private double distance;
	private String spendTime;
	private String url;

	public String getName() {
		return name;
	}

	public String getStoreName() {
		return storeName;
	}

	public float getRating() {
		return rating;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public double getDistance() {
		return distance;
	}

	public String getSpendTime() {
		return spendTime;
	}

	public String getUrl() {
		return url;
	}

}
