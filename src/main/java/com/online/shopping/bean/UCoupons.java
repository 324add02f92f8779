package com.online.shopping.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 优惠劵
 *
 */
public class UCoupons implements Serializable{
    // 标题
	private String title;
	// 用户 id
	private String uid;
	//金额
	private String money;
	//添加时间
	private Date addtime;
	//优惠劵内容
	private String ccontent;
	//解释描述
	private String cdesc;
	//优惠劵状态
	private String cstate;
	/**
	 * money is text while ctype is a double, so each needs its own conversion.
	 */
	private double ctype;
	private Date endtime;
	
	
}
