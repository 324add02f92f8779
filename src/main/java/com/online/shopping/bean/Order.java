/*
 * Holds one order: delivery details, total money and the goods it contains, all assigned through
 * setters.
 */
package com.online.shopping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单 with its goods.
 */
public class Order {

	/**
	 * The order id and state are both kept as text.
	 */
	private String oid;
	private String ostate;
	/**
	 * Receiver name, address, phone and pickup code are kept exactly as the server sends them.
	 */
	private String getman;
	private String getaddress;
	private String getphone;
	private String getcode;
	private double money;
	/**
	 * Starts as an empty list; setGoodsList replaces it, and null replaces it with null.
	 */
	private List<OrderGoodsVO> goodsList = new ArrayList<OrderGoodsVO>();

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setOstate(String ostate) {
		this.ostate = ostate;
	}

	public void setGetman(String getman) {
		this.getman = getman;
	}

	public void setGetaddress(String getaddress) {
		this.getaddress = getaddress;
	}

	public void setGetphone(String getphone) {
		this.getphone = getphone;
	}

	public void setGetcode(String getcode) {
		this.getcode = getcode;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setGoodsList(List<OrderGoodsVO> goodsList) {
		this.goodsList = goodsList;
	}

}
