package com.online.shopping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单 with its goods.
 */
public class Order {

	private String oid;
	private String ostate;
	private String getman;
	private String getaddress;
	private String getphone;
	private String getcode;
	private double money;
	private List<OrderGoodsVO> goodsList = new ArrayList<OrderGoodsVO>();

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

	public String getGetcode() {
		return getcode;
	}

	public void setGetcode(String getcode) {
		this.getcode = getcode;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public List<OrderGoodsVO> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<OrderGoodsVO> goodsList) {
		this.goodsList = goodsList;
	}

}
