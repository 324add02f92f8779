/*
 * Serializable value object for one product, covering ids (gid, cid, sid), name and type, three
 * price fields, two timestamps, descriptive text, stock, image, norms, location and rating
 * counters. It has only plain getters and setters, with no logic or validation linking the fields.
 * Primitive fields default to 0 and strings to null until set, so an unset number cannot be told
 * apart from a real zero.
 */
package com.online.shopping.bean;

import java.io.Serializable;

/**
 * 服务器返回的商品集合
 *
 */
public class Goods implements Serializable{
    // 商品id
	private String gid;
	//一级分类id
	private String cid;
	//子类id
	private String sid;
	//子类名称
	private String gtype;
	//商品名称
	private String gname;
	// 原价   
	private double originalprice;
	// 价格
	private String gprice ;  //String
	// 打折价格
	private double discountprice; 
	// 添加时间
	private long addtime; 
	// 上架时间 
	private long ontime; 
	//协议描述
	private String gauth;
	//协议描述 markdown
	private String gauthm;
	//商品详情 html
	private String gdesc;
	//商品库存
	private int gtotal;
	//图片地址
	private String gimg;

	//规格
	private String norms;

	//到当前位置的距离
	private double distance;
	//商家电话号码
	private String telephone;
	// 纬度
	private double latitude;
	// 经度
    private double longitude;
	/**
	 * These four fields have no defaults beyond Java's, so they are 0, 0.0 or null unless a caller
	 * sets them.
	 */
	private int commentnum;
	private double commentscore;
	private String gremark;
	private int clicknum;

	public String getNorms() {
		return norms;
	}

	public void setNorms(String norms) {
		this.norms = norms;
	}

	/**
	 * Latitude and longitude are stored independently; nothing here checks their ranges or keeps
	 * them paired.
	 */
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

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	/**
	 * Distance is not computed from latitude and longitude here; whatever a caller sets is
	 * returned unchanged.
	 */
	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}

	public double getCommentscore() {
		return commentscore;
	}

	public void setCommentscore(double commentscore) {
		this.commentscore = commentscore;
	}

	public String getGremark() {
		return gremark;
	}

	public void setGremark(String gremark) {
		this.gremark = gremark;
	}

	public int getClicknum() {
		return clicknum;
	}

	public void setClicknum(int clicknum) {
		this.clicknum = clicknum;
	}

	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.gid = gid;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getSid() {
		return sid;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
	public String getGtype() {
		return gtype;
	}
	public void setGtype(String gtype) {
		this.gtype = gtype;
	}
	public String getGname() {
		return gname;
	}
	public void setGname(String gname) {
		this.gname = gname;
	}

	public double getOriginalprice() {
		return originalprice;
	}

	public void setOriginalprice(double originalprice) {
		this.originalprice = originalprice;
	}

	/**
	 * The price is kept as a String while originalprice and discountprice are doubles, so callers
	 * must parse it before doing arithmetic with the other two.
	 */
	public String getGprice() {
		return gprice;
	}
	public void setGprice(String gprice) {
		this.gprice = gprice;
	}
	public double getDiscountprice() {
		return discountprice;
	}

	public void setDiscountprice(double discountprice) {
		this.discountprice = discountprice;
	}

	public String getGauth() {
		return gauth;
	}
	public void setGauth(String gauth) {
		this.gauth = gauth;
	}
	public String getGauthm() {
		return gauthm;
	}
	public void setGauthm(String gauthm) {
		this.gauthm = gauthm;
	}
	public String getGdesc() {
		return gdesc;
	}
	public void setGdesc(String gdesc) {
		this.gdesc = gdesc;
	}
	/**
	 * Stock is a plain int with no lower bound, so a negative value is accepted as given.
	 */
	public int getGtotal() {
		return gtotal;
	}
	public void setGtotal(int gtotal) {
		this.gtotal = gtotal;
	}
	public String getGimg() {
		return gimg;
	}
	public void setGimg(String gimg) {
		this.gimg = gimg;
	}

	/**
	 * The timestamps are raw longs with no unit or epoch fixed by this class; callers must agree
	 * on one.
	 */
	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	public long getOntime() {
		return ontime;
	}

	public void setOntime(long ontime) {
		this.ontime = ontime;
	}
}
