/*
 * Holds one category type string, set by CategoryParser and never read through this class.
 */
package com.online.shopping.bean;

/**
 * 商品分类, filled by CategoryParser.
 */
public class Category {

	private String type;

	public void setType(String type) {
		this.type = type;
	}

}
