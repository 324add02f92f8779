/*
 * Holds one delivery address with receiver name, phone, address text and area code, plus the
 * default flag.
 */
package com.online.shopping.bean;

/**
 * 收货地址. isdefault is 1 for the default address, 0 otherwise.
 */
public class ReceiverAddress {

	private String aid;
	private String pname;
	private String pphone;
	private String address;
	/**
	 * areacode can be set but has no getter.
	 */
	private String areacode;
	// 是否默认
	private int isdefault;

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getPphone() {
		return pphone;
	}

	public void setPphone(String pphone) {
		this.pphone = pphone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	/**
	 * Stored as an int flag rather than a boolean, so callers compare it with 1.
	 */
	public int getIsdefault() {
		return isdefault;
	}

	public void setIsdefault(int isdefault) {
		this.isdefault = isdefault;
	}

}
