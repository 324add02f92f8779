package com.online.shopping.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 网站采集
 *
 */
public class MGather implements Serializable{
    // 文章 id
	private String gid;
	//标题
	private String gtitle;
	//作者
	private String gauthor;
	//添加时间
	private Date addtime;
	//更新时间
	private Date updatetime;
	//文章内容
	private String gcontent;
	
}
