/*
 * Mutable holder of three strings, gabout, gwechat and gtelnum, each read and written through a
 * plain getter and setter; all start null.
 */
package com.online.shopping.bean;

/**
 * 关于我们的功能
 */
public class AboutUs {

	private String gabout;
	private String gwechat;
	private String gtelnum;
	public String getGabout() {
		return gabout;
	}
	public void setGabout(String gabout) {
		this.gabout = gabout;
	}
	public String getGwechat() {
		return gwechat;
	}
	public void setGwechat(String gwechat) {
		this.gwechat = gwechat;
	}
	public String getGtelnum() {
		return gtelnum;
	}
	public void setGtelnum(String gtelnum) {
		this.gtelnum = gtelnum;
	}

}
