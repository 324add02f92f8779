/*
 * Holds one page of products together with the paging numbers the server sent.
 */
package com.online.shopping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页商品.
 */
public class GoodsList {

	/**
	 * Starts as an empty list, so the getter is never null unless setGoodsList is given null.
	 */
	private List<Goods> goodsList = new ArrayList<Goods>();
	/**
	 * Paging values are stored as received; nothing here works out a page count or whether more
	 * pages remain.
	 */
	private int pageIndex;
	private int totalCount;
	private int pageSize;

	public List<Goods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<Goods> goodsList) {
		this.goodsList = goodsList;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
