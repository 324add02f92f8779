/*
 * Holds an account-book entry's name and time, with plain getters and setters and no logic.
 */
package com.online.shopping.bean;

import java.util.Date;

/**
 * 账本记录.
 */
public class AccountBook {

	private String name;
	private Date time;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getTime() {
		return time;
	}

	public void setTime(Date time) {
		this.time = time;
	}

}
