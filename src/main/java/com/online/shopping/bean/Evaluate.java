/*
 * Holds one review: who wrote it, their picture, the text and the time, all as text apart from the
 * integer score.
 */
package com.online.shopping.bean;

/**
 * 商品评价. The details screens also build one locally after a comment is sent.
 */
public class Evaluate {

	/**
	 * sid and score1 can be set but have no getter, so a screen can show only the text, time,
	 * nickname and picture.
	 */
	private String sid;
	// 评分
	private int score1;
	private String sdesc;
	private String addtime;
	private String nickname;
	private String pic;

	public void setSid(String sid) {
		this.sid = sid;
	}

	/**
	 * Score is kept as an int, so fractional ratings cannot be held here.
	 */
	public void setScore1(int score1) {
		this.score1 = score1;
	}

	public String getSdesc() {
		return sdesc;
	}

	public void setSdesc(String sdesc) {
		this.sdesc = sdesc;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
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
