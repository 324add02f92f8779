/*
 * Holds one product line inside an order: names, picture and variant, the amount paid, unit
 * prices, the time it was added and the quantity.
 */
package com.online.shopping.bean;

/**
 * 订单中的一件商品. money comes from "paymoney".
 */
public class OrderGoodsVO {

	/**
	 * oid links this line back to its order.
	 */
	private String oid;
	private String norms;
	private String gimg;
	private String gname;
	private String gremark;
	/**
	 * money is the paid amount and is kept apart from the two unit prices, so it is not recomputed
	 * from price and quantity here.
	 */
	private double money;
	private double discountprice;
	private double originalprice;
	// 添加时间
	private long addtime;
	// 商品数量
	private int gnum;

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getNorms() {
		return norms;
	}

	public void setNorms(String norms) {
		this.norms = norms;
	}

	public String getGimg() {
		return gimg;
	}

	public void setGimg(String gimg) {
		this.gimg = gimg;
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

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public double getDiscountprice() {
		return discountprice;
	}

	public void setDiscountprice(double discountprice) {
		this.discountprice = discountprice;
	}

	public double getOriginalprice() {
		return originalprice;
	}

	public void setOriginalprice(double originalprice) {
		this.originalprice = originalprice;
	}

	/**
	 * Returns the time as a long, unlike the text times in most other beans.
	 */
	public long getAddtime() {
		return addtime;
	}

	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}

	/**
	 * Quantity of this product in the order.
	 */
	public int getGnum() {
		return gnum;
	}

	public void setGnum(int gnum) {
		this.gnum = gnum;
	}

}
