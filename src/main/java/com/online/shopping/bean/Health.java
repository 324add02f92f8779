/*
 * Holds one health tip, with id, title, body, picture, summary and time, all as text and all
 * readable and writable.
 */
package com.online.shopping.bean;

/**
 * 健康贴士, filled by HealthParser.
 */
public class Health {

	private String hid;
	private String htitle;
	/**
	 * hcontent is the full body text, while hdesc is the shorter summary kept beside it.
	 */
	private String hcontent;
	private String hpic;
	private String hdesc;
	/**
	 * Time is kept as server text, not parsed into a date.
	 */
	private String addtime;

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getHtitle() {
		return htitle;
	}

	public void setHtitle(String htitle) {
		this.htitle = htitle;
	}

	public String getHcontent() {
		return hcontent;
	}

	public void setHcontent(String hcontent) {
		this.hcontent = hcontent;
	}

	public String getHpic() {
		return hpic;
	}

	public void setHpic(String hpic) {
		this.hpic = hpic;
	}

	public String getHdesc() {
		return hdesc;
	}

	public void setHdesc(String hdesc) {
		this.hdesc = hdesc;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

}
