/*
 * Flat holder for nearby shops, activities and products alike, so each use fills only the fields
 * it needs and leaves the rest at null or 0.
 */
package com.online.shopping.bean;

/**
 * 附近的活动/农家/商品. gdesc comes from the "acontent" key.
 */
public class NearActivity {

	/**
	 * Shop identity and name.
	 */
	private String sid;
	private String sname;
	/**
	 * Activity id, title and picture.
	 */
	private String aid;
	private String atitle;
	private String apic;
	/**
	 * pic is a general picture and sbandicon a brand icon, both as text.
	 */
	private String pic;
	private String sbandicon;
	private String telephone;
	/**
	 * moneyper is kept as text and is not parsed here.
	 */
	private String moneyper;
	/**
	 * gid through gprice describe a product; gprice stays a string, unlike the numeric fields
	 * below.
	 */
	private String gid;
	private String gimg;
	private String gdesc;
	private String gname;
	private String gprice;
	// 配送方式 "0"/"1"/"2"
	private String sendtype;
	private String adesc;
	/**
	 * Coordinates and distance are doubles; distance is stored as given and is not worked out from
	 * the coordinates here.
	 */
	private double longitude;
	private double latitude;
	private double distance;
	/**
	 * Average review score and review count of the place or product.
	 */
	private double commentscore;
	private int commentnum;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getAtitle() {
		return atitle;
	}

	public void setAtitle(String atitle) {
		this.atitle = atitle;
	}

	public String getApic() {
		return apic;
	}

	public void setApic(String apic) {
		this.apic = apic;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getSbandicon() {
		return sbandicon;
	}

	public void setSbandicon(String sbandicon) {
		this.sbandicon = sbandicon;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMoneyper() {
		return moneyper;
	}

	public void setMoneyper(String moneyper) {
		this.moneyper = moneyper;
	}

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

	public String getGdesc() {
		return gdesc;
	}

	public void setGdesc(String gdesc) {
		this.gdesc = gdesc;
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

	public String getSendtype() {
		return sendtype;
	}

	/**
	 * Stored as given; nothing here checks that it is one of the three codes.
	 */
	public void setSendtype(String sendtype) {
		this.sendtype = sendtype;
	}

	public String getAdesc() {
		return adesc;
	}

	public void setAdesc(String adesc) {
		this.adesc = adesc;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getCommentscore() {
		return commentscore;
	}

	public void setCommentscore(double commentscore) {
		this.commentscore = commentscore;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}

}
