/*
 * Describes a coupon with its id, description, expiry text, title and two whole-number amounts. It
 * is Java-serializable so a chosen coupon can be put into an intent.
 */
package com.online.shopping.bean;

import java.io.Serializable;

/**
 * 优惠券. Serializable because it is passed as an intent extra.
 */
@SuppressWarnings("serial")
public class Coupon implements Serializable {

	/**
	 * All four text fields are stored as the server sends them, including endtime, which stays a
	 * string and is not parsed into a date here.
	 */
	private String rid;
	private String cdesc;
	private String endtime;
	private String title;
	// 面额
	private int money;
	// 满多少可用
	private int ordermoney;

	public String getRid() {
		return rid;
	}

	public void setRid(String rid) {
		this.rid = rid;
	}

	public String getCdesc() {
		return cdesc;
	}

	public void setCdesc(String cdesc) {
		this.cdesc = cdesc;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Amounts are ints, so both the face value and the threshold are whole numbers with no
	 * fraction part.
	 */
	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getOrdermoney() {
		return ordermoney;
	}

	/**
	 * This setter is the only way to write ordermoney, and callers must use the name setOrdermone
	 * as it stands.
	 */
	public void setOrdermone(int ordermoney) {
		this.ordermoney = ordermoney;
	}

}
