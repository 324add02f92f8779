/*
 * Pairs a month's total spending with the ledger entries behind it.
 */
package com.online.shopping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个月的账单: total and items.
 */
public class MonthBill {

	// 总支出
	private double allmmoney;
	/**
	 * Starts as an empty list; the total is set separately and is not summed from these items
	 * here.
	 */
	private List<BookItemVO> items = new ArrayList<BookItemVO>();

	public double getAllmmoney() {
		return allmmoney;
	}

	public void setAllmmoney(double allmmoney) {
		this.allmmoney = allmmoney;
	}

	public List<BookItemVO> getItems() {
		return items;
	}

	public void setItems(List<BookItemVO> items) {
		this.items = items;
	}

}
