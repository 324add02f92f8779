/*
 * Holds one page of health tips and its paging numbers, all set by a parser.
 */
package com.online.shopping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页健康贴士.
 */
public class HealthList {

	/**
	 * Starts as an empty list; every field here has a setter only, so nothing is read back through
	 * this class.
	 */
	private List<Health> healthList = new ArrayList<Health>();
	private int pageIndex;
	private int totalCount;
	private int pageSize;

	public void setHealthList(List<Health> healthList) {
		this.healthList = healthList;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
