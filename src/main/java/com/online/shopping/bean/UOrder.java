package com.online.shopping.bean;

import java.io.Serializable;

/**
 * 订单信息
 *
 */
public class UOrder implements Serializable {

    //订单id
	private String oid;
	//收货人名字
	private String getman;
	//收货电话
	private String getphone;
	//已拒绝订单，拒绝的理由
	private String getmsg;
	// 收货地址
	private String getaddress;
	//邮编
	private String getcode;
    //已完成订单，收货时间
	private String addtime;
	/**
	 * money is a double but payment is text, so payment must be parsed before the two can be
	 * compared.
	 */
	private double money; //订单金额,
	private String payment; //实际支付金额
	private String odesc; //订单描述
	//用户id
	private String uid;
	// 配送时间
	private String sendtime;
	private String senddesc;
	//订单类型
	private String otype; //订单类型
	private String ostate; //订单状态
	
}
