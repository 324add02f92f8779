/*
 * Plain holder for one carousel advert; AdvertParser writes all six text fields, and only the
 * picture can be read back through a getter.
 */
package com.online.shopping.bean;

/**
 * 首页/商城轮播广告, filled by AdvertParser.
 */
public class Advert {

	private String aid;
	private String apic;
	private String atitle;
	private String adesc;
	private String atype;
	private String acontent;

	public void setAid(String aid) {
		this.aid = aid;
	}

	/**
	 * Only picture value this class lets a view read, so it is the one field an advert screen can
	 * use directly.
	 */
	public String getApic() {
		return apic;
	}

	public void setApic(String apic) {
		this.apic = apic;
	}

	public void setAtitle(String atitle) {
		this.atitle = atitle;
	}

	public void setAdesc(String adesc) {
		this.adesc = adesc;
	}

	public void setAtype(String atype) {
		this.atype = atype;
	}

	public void setAcontent(String acontent) {
		this.acontent = acontent;
	}

}
