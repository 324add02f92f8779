/*
 * Holds one shop record as the parser fills it; every field has a setter only.
 */
package com.online.shopping.bean;

/**
 * 商家. Coordinates and addtime are longs as ShopParser reads them.
 */
public class Shop {

	private String cid;
	private String sid;
	private String stype;
	private String sname;
	/**
	 * isfarm is kept as text, not as a boolean.
	 */
	private String isfarm;
	private String pic;
	private String telephone;
	/**
	 * Coordinates are whole-number longs here, unlike the double coordinates in NearActivity and
	 * Poi.
	 */
	private long longitude;
	private long latitude;
	/**
	 * addtime is also a long.
	 */
	private long addtime;

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public void setIsfarm(String isfarm) {
		this.isfarm = isfarm;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setLongitude(long longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(long latitude) {
		this.latitude = latitude;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

}
