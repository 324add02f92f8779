/*
 * Collects everything a product details screen needs in one object: shop and product text, prices,
 * counters and five nested lists. The parser fills it field by field through setters, and the
 * screen reads it through the getters. Every list getter hands back the stored list itself, so
 * list changes made by a caller show up in this object.
 */
package com.online.shopping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情. The lists start empty, since the parser sets them only when present.
 */
public class GoodsDetails {

	/**
	 * gid, cid and sid can only be written; no getter here exposes any of these ids.
	 */
	private String gid;
	/**
	 * saddress, sdesc, sname and norms describe the shop and the product variant and can be read
	 * back; sbandname and scontent are write-only.
	 */
	private String saddress;
	private String sdesc;
	private String cid;
	private String sid;
	private String sname;
	private String norms;
	private String sbandname;
	private String gauthm;
	private String gtype;
	private String scontent;
	/**
	 * gname, gremark, gknow, gdesc and gphone can be read back, while keyword, gtype and gauth can
	 * only be set.
	 */
	private String gname;
	private String gremark;
	private String keyword;
	/**
	 * gprice is a text price kept next to the numeric originalprice and discountprice; the two
	 * forms are not derived from each other here.
	 */
	private String gprice;
	private String gauth;
	private String gknow;
	private String gdesc;
	private String gphone;
	// 时间, as the server formats them
	private String nowtime;
	/**
	 * addtime and ontime can only be set; nowtime and endtime have getters, all as
	 * server-formatted text.
	 */
	private String addtime;
	private String ontime;
	private String endtime;
	private String gimg;
	/**
	 * startnum, gtotal and state are write-only; clicknum and commentnum have getters.
	 */
	private int startnum;
	private int clicknum;
	private int gtotal;
	private int state;
	private int commentnum;
	/**
	 * Prices are doubles; freightprice can be set but has no getter.
	 */
	private double originalprice;
	private double discountprice;
	private double freightprice;
	/**
	 * Average review score as a double, shown with commentnum, which counts the reviews.
	 */
	private double commentscore;
	// 轮播图片
	private List<ImageVO> pics = new ArrayList<ImageVO>();
	// 评价
	private List<Evaluate> evaluateList = new ArrayList<Evaluate>();
	// 相关商品
	private List<Goods> goodsList = new ArrayList<Goods>();
	// 农家商品
	private List<NearActivity> farmGoods = new ArrayList<NearActivity>();
	// 农家活动
	private List<NearActivity> farmerActivitys = new ArrayList<NearActivity>();

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getSaddress() {
		return saddress;
	}

	public void setSaddress(String saddress) {
		this.saddress = saddress;
	}

	public String getSdesc() {
		return sdesc;
	}

	public void setSdesc(String sdesc) {
		this.sdesc = sdesc;
	}

	public void setCid(String cid) {
		this.cid = cid;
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

	public String getNorms() {
		return norms;
	}

	public void setNorms(String norms) {
		this.norms = norms;
	}

	public void setSbandname(String sbandname) {
		this.sbandname = sbandname;
	}

	public String getGauthm() {
		return gauthm;
	}

	public void setGauthm(String gauthm) {
		this.gauthm = gauthm;
	}

	public void setGtype(String gtype) {
		this.gtype = gtype;
	}

	public void setScontent(String scontent) {
		this.scontent = scontent;
	}

	public String getGname() {
		return gname;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public String getGremark() {
		return gremark;
	}

	public void setGremark(String gremark) {
		this.gremark = gremark;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getGprice() {
		return gprice;
	}

	public void setGprice(String gprice) {
		this.gprice = gprice;
	}

	public void setGauth(String gauth) {
		this.gauth = gauth;
	}

	public String getGknow() {
		return gknow;
	}

	public void setGknow(String gknow) {
		this.gknow = gknow;
	}

	public String getGdesc() {
		return gdesc;
	}

	public void setGdesc(String gdesc) {
		this.gdesc = gdesc;
	}

	public String getGphone() {
		return gphone;
	}

	public void setGphone(String gphone) {
		this.gphone = gphone;
	}

	public String getNowtime() {
		return nowtime;
	}

	public void setNowtime(String nowtime) {
		this.nowtime = nowtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public void setOntime(String ontime) {
		this.ontime = ontime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getGimg() {
		return gimg;
	}

	public void setGimg(String gimg) {
		this.gimg = gimg;
	}

	public void setStartnum(int startnum) {
		this.startnum = startnum;
	}

	public int getClicknum() {
		return clicknum;
	}

	public void setClicknum(int clicknum) {
		this.clicknum = clicknum;
	}

	public void setGtotal(int gtotal) {
		this.gtotal = gtotal;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}

	public double getOriginalprice() {
		return originalprice;
	}

	public void setOriginalprice(double originalprice) {
		this.originalprice = originalprice;
	}

	public double getDiscountprice() {
		return discountprice;
	}

	public void setDiscountprice(double discountprice) {
		this.discountprice = discountprice;
	}

	public void setFreightprice(double freightprice) {
		this.freightprice = freightprice;
	}

	public double getCommentscore() {
		return commentscore;
	}

	public void setCommentscore(double commentscore) {
		this.commentscore = commentscore;
	}

	/**
	 * Returns the stored list itself, so adding to the result changes this object.
	 */
	public List<ImageVO> getPics() {
		return pics;
	}

	/**
	 * Replaces the list outright; passing null makes getPics return null instead of the empty
	 * default.
	 */
	public void setPics(List<ImageVO> pics) {
		this.pics = pics;
	}

	/**
	 * Reviews attached to the details; screens read this list and can append a locally built
	 * review to it.
	 */
	public List<Evaluate> getEvaluateList() {
		return evaluateList;
	}

	public void setEvaluateList(List<Evaluate> evaluateList) {
		this.evaluateList = evaluateList;
	}

	/**
	 * Related products, empty unless the parser set them.
	 */
	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	/**
	 * Farm products and farm activities share the NearActivity type, so they are told apart only
	 * by which list holds them.
	 */
	public List<NearActivity> getFarmGoods() {
		return farmGoods;
	}

	public void setFarmGoods(List<NearActivity> farmGoods) {
		this.farmGoods = farmGoods;
	}

	public List<NearActivity> getFarmerActivitys() {
		return farmerActivitys;
	}

	public void setFarmerActivitys(List<NearActivity> farmerActivitys) {
		this.farmerActivitys = farmerActivitys;
	}

}
