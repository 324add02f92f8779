/*
 * Holds the signed-in user's uid, account, nickname and picture.
 */
package com.online.shopping.bean;

/**
 * 登录用户. account is never null, since UserHolder tests it with isEmpty().
 */
public class User {

	private String uid;
	/**
	 * Starts as an empty string to keep the account non-null before any setter runs.
	 */
	private String account = "";
	private String nickname;
	private String pic;

	public User() {
	}

	/**
	 * Arguments come in the order account, nickname, pic, uid; callers must pass a non-null
	 * account to keep the rule above.
	 */
	public User(String account, String nickname, String pic, String uid) {
		this.account = account;
		this.nickname = nickname;
		this.pic = pic;
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

}
