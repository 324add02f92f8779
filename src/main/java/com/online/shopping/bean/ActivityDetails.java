/*
 * Holds an activity's details: text fields, ids, the per-person price as text, the comment count
 * and score, the carousel pictures and the comments. Everything is reached through plain getters
 * and setters with no validation.
 */
package com.online.shopping.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动详情. pics and comments start empty, since the parser sets them only when present.
 */
public class ActivityDetails {

	private String aid;
	private String atitle;
	private String adesc;
	/**
	 * The per-person price is kept as text and shown as is.
	 */
	private String moneyper;
	private String acontent;
	private String telephone;
	private String cid;
	private String apic;
	private String sid;
	private String sname;
	/**
	 * Stays 0 until set.
	 */
	private int commentnum;
	/**
	 * A double, so a view that shows stars needs a cast to float.
	 */
	private double commentscore;
	// 轮播图片
	private List<ImageVO> pics = new ArrayList<ImageVO>();
	// 评价
	private List<Evaluate> comments = new ArrayList<Evaluate>();

	public String getAid() {
		return aid;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public String getAtitle() {
		return atitle;
	}

	public void setAtitle(String atitle) {
		this.atitle = atitle;
	}

	public String getAdesc() {
		return adesc;
	}

	public void setAdesc(String adesc) {
		this.adesc = adesc;
	}

	public String getMoneyper() {
		return moneyper;
	}

	public void setMoneyper(String moneyper) {
		this.moneyper = moneyper;
	}

	public String getAcontent() {
		return acontent;
	}

	public void setAcontent(String acontent) {
		this.acontent = acontent;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getApic() {
		return apic;
	}

	public void setApic(String apic) {
		this.apic = apic;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public int getCommentnum() {
		return commentnum;
	}

	public void setCommentnum(int commentnum) {
		this.commentnum = commentnum;
	}

	public double getCommentscore() {
		return commentscore;
	}

	public void setCommentscore(double commentscore) {
		this.commentscore = commentscore;
	}

	public List<ImageVO> getPics() {
		// Returns the live list, not a copy, so a caller's additions change this object.
		return pics;
	}

	public void setPics(List<ImageVO> pics) {
		// Stores the given reference, replacing the empty default; passing null makes getPics
		// return null afterwards.
		this.pics = pics;
	}

	public List<Evaluate> getComments() {
		return comments;
	}

	public void setComments(List<Evaluate> comments) {
		// Like setPics, this replaces the default list with the given reference, null included.
		this.comments = comments;
	}

}
