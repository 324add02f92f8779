/*
 * Holds what placing an order returns: the new order id and the amount to pay.
 */
package com.online.shopping.bean;

/**
 * 提交订单的结果.
 */
public class SOrder {

	private double paymoney;
	private String oid;

	public double getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(double paymoney) {
		this.paymoney = paymoney;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

}
