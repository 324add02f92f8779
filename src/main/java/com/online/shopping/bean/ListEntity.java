/*
 * Holds one page of any item type together with its paging numbers and a stored more-pages flag.
 */
package com.online.shopping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表：一页数据加分页信息，hasMore由ListEntityParser计算
 */
public class ListEntity<T> {

	/**
	 * Starts as an empty list so callers can iterate without a null check, unless setList is given
	 * null.
	 */
	private List<T> list = new ArrayList<T>();
	private int pageIndex;
	private int pageSize;
	private int totalCount;
	/**
	 * hasMore is stored, not computed from the other fields; if nothing sets it, it stays false
	 * and a hand-built page reports no further pages.
	 */
	private boolean hasMore;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	public void setHasMore(boolean hasMore) {
		this.hasMore = hasMore;
	}
}
