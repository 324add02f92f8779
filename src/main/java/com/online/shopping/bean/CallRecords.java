/*
 * Holds one call-log entry as seven text fields that the parser writes through setters.
 */
package com.online.shopping.bean;

/**
 * 通话记录, filled by CallRecordsParser; all fields are text.
 */
public class CallRecords {

	/**
	 * lid, uid, ltype and lstate have setters but no getters, so only phonenum, lcontent and ltime
	 * can be read back from this class.
	 */
	private String lid;
	private String uid;
	private String ltype;
	private String phonenum;
	private String lcontent;
	private String ltime;
	private String lstate;

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setLtype(String ltype) {
		this.ltype = ltype;
	}

	public String getPhonenum() {
		return phonenum;
	}

	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}

	public String getLcontent() {
		return lcontent;
	}

	public void setLcontent(String lcontent) {
		this.lcontent = lcontent;
	}

	public String getLtime() {
		return ltime;
	}

	public void setLtime(String ltime) {
		this.ltime = ltime;
	}

	public void setLstate(String lstate) {
		this.lstate = lstate;
	}

}
