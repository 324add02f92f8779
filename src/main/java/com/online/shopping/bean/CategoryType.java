/*
 * Enumerates eight goods categories, each pairing a display name with a cid string, and maps a
 * display name back to its cid.
 */
package com.online.shopping.bean;

/**
 * 商品的8个分类
 *
 */
public enum CategoryType {
	FRUIT("品味鲜果","141022222412425"),
	MILK("禽蛋肉奶","141022222449587"),
	IOL("健康粮油","141022222516109"),
	VEGETABLE("时令蔬菜","141022222539466"),
	GIFT("节日嘉礼","141022222620074"),
	NUT("精品坚果","141022222646257"),
	SNACK("零食点心","141022222711890"),
	IMPORT("进口专区","141022222735464");
	
	private String name;
	private String cid;
	
	private CategoryType(String name,String cid) {
		this.name=name;
		this.cid = cid;
	}

	public String getCid() {
		return cid;
	}

	/**
	 * These setters change the one shared enum constant for the whole process, so later
	 * getCidByName calls see the new values.
	 */
	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Scans the values in declaration order by exact name; an unknown or null name falls through
	 * to FRUIT's cid.
	 */
	public static String getCidByName(String name){
		for (CategoryType ctype : CategoryType.values()) {
			if(ctype.getName().equals(name)){
				return ctype.getCid();
			}
		}
		// 未找到时默认为鲜果分类
		return FRUIT.getCid();
	}

}
