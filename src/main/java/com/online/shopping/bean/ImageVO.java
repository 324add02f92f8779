/*
 * Holds only an image id string.
 */
package com.online.shopping.bean;

/**
 * 图片, only its id; the URL is built from iid.
 */
public class ImageVO {

	private String iid;

	public String getIid() {
		return iid;
	}

	public void setIid(String iid) {
		this.iid = iid;
	}

}
