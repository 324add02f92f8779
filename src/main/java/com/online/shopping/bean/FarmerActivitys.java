/*
 * Holds one farm activity listing with id, image, name and price, all kept as text and all
 * readable and writable.
 */
package com.online.shopping.bean;

/**
 * 农家活动, filled by FarmerActivitysParser.
 */
public class FarmerActivitys {

	private String gid;
	private String gimg;
	private String gname;
	/**
	 * Price stays a string, so any arithmetic on it needs parsing first.
	 */
	private String gprice;

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getGimg() {
		return gimg;
	}

	public void setGimg(String gimg) {
		this.gimg = gimg;
	}

	public String getGname() {
		return gname;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public String getGprice() {
		return gprice;
	}

	public void setGprice(String gprice) {
		this.gprice = gprice;
	}

}
