package com.online.shopping.bean;

/**
 * 枚举类
 */
public enum  Type {
	/**
	 * The declaration order sets ordinal() and values(), so reordering changes both.
	 */
	GOODS,    //商品
	GIFT,     // 礼品
	SELLER,   // 商家
	FARM,     //农场
	GROUP,
	ACTIVITY; //活动
}
