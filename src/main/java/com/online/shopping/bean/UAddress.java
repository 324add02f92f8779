package com.online.shopping.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 收货地址
 *
 */
public class UAddress implements Serializable {

    // 地址id
	private String aid;
	// 用户id
	private String uid;
	// 收货人名字
	private String pname;
	// 收货人电话
	private String pphone;
	// 省市县代码
	private String areacode;
	//收货人详细地址
	private String address;
	//是否为默认收货地址
	private int isdefault;
	//创建时间
	private Date addtime;
	
}
