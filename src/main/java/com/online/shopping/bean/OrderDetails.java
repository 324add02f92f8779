/*
 * Holds one order's details in flat form: receiver data, one product's name, picture and variant,
 * and the money figures, all readable and writable.
 */
package com.online.shopping.bean;

/**
 * 订单详情, filled by OrderDetailsParser.
 */
public class OrderDetails {

	/**
	 * The variant text of the ordered product.
	 */
	private String norms;
	/**
	 * oid and ostate stay text; state values are not checked here.
	 */
	private String oid;
	private String ostate;
	/**
	 * Receiver name, address and phone exactly as entered for the order.
	 */
	private String getman;
	private String getaddress;
	private String getphone;
	/**
	 * Product name, remark and image reference of the ordered item.
	 */
	private String gname;
	private String gremark;
	private String gimg;
	/**
	 * money is the order amount and is stored separately from originalprice and discountprice; no
	 * total is computed here.
	 */
	private double money;
	private double originalprice;
	/**
	 * Discounted unit price, shown next to the original price.
	 */
	private double discountprice;
	// 商品数量
	private int gnum;

	public String getNorms() {
		return norms;
	}

	public void setNorms(String norms) {
		this.norms = norms;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getOstate() {
		return ostate;
	}

	public void setOstate(String ostate) {
		this.ostate = ostate;
	}

	public String getGetman() {
		return getman;
	}

	public void setGetman(String getman) {
		this.getman = getman;
	}

	public String getGetaddress() {
		return getaddress;
	}

	public void setGetaddress(String getaddress) {
		this.getaddress = getaddress;
	}

	public String getGetphone() {
		return getphone;
	}

	public void setGetphone(String getphone) {
		this.getphone = getphone;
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

	public String getGimg() {
		return gimg;
	}

	public void setGimg(String gimg) {
		this.gimg = gimg;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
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

	public int getGnum() {
		return gnum;
	}

	public void setGnum(int gnum) {
		this.gnum = gnum;
	}

}
