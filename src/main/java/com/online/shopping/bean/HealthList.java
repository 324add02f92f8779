package com.online.shopping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页健康贴士.
 */
public class HealthList {

	private List<Health> healthList = new ArrayList<Health>();
	private int pageIndex;
	private int totalCount;
	private int pageSize;

	public List<Health> getHealthList() {
		return healthList;
	}

	public void setHealthList(List<Health> healthList) {
		this.healthList = healthList;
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
