package com.online.shopping.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 活动
 *
 */
public class UActivity implements Serializable{

	/**
	 * There are no getters or setters, so only serialization or reflection reaches these fields.
	 */
	private String aid; //活动 id
	private String sid; //商家id
	private String sname; //商家名称
	private String atitle; //活动标题
	private String acontent; //活动内容
	private String adesc; //活动描述
	private Date addtime; //添加时间
	private String astate; //活动状态
	private Date endtime; //活动结束时间
	private String apic; //活动图片
	
}
