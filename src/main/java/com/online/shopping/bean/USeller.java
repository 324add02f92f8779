package com.online.shopping.bean;

import java.io.Serializable;

/**
 * 商家信息类
 *
 */
public class USeller implements Serializable{

	private String sid; //商家id
	private String sname; //商家名称
	private String slinkman; //联系人
	private String telephone; //联系人手机
	private String sbandname; //品牌名称
	private String saddress; //店铺地址
	private String sbandicon; //品牌logo(35*35)
	private String sdesc; //农场简介
	private String scontent; //农场介绍
	private String spassword; //登录密码
	private String pic; //商家图片
	private String stype; //商家类型
	/**
	 * isfarm is text, not a boolean, so compare its value as a string.
	 */
	private String isfarm; //是否为农场
	/**
	 * Both coordinates stay 0.0 until they are set.
	 */
	private double latitude; //纬度
	private double longitude; //经度
	private String addtime; //添加时间
	private String saccount; //商家账号
	
}
