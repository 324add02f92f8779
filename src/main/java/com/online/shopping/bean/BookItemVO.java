/*
 * Carries one ledger entry (category name, amount, time text and note) and can be flattened into
 * an Android Parcel and rebuilt from it, so an entry can cross screens as an intent extra.
 */
package com.online.shopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 账本中的一条记录. tmoney is NaN when the server left it out. Parcelable because it is passed
 * as an intent extra.
 */
public class BookItemVO implements Parcelable {

	// 类别名称
	private String tname;
	// 金额
	private double tmoney;
	private String addtime;
	// 备注
	private String tdesc;

	public BookItemVO() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: tname, tmoney, addtime, tdesc; changing the
	 * order on one side only makes every later field read the wrong bytes.
	 */
	private BookItemVO(Parcel in) {
		tname = in.readString();
		tmoney = in.readDouble();
		addtime = in.readString();
		tdesc = in.readString();
	}

	/**
	 * Android calls createFromParcel to rebuild an entry from a Parcel; newArray only allocates an
	 * array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<BookItemVO> CREATOR = new Parcelable.Creator<BookItemVO>() {
		@Override
		public BookItemVO createFromParcel(Parcel in) {
			return new BookItemVO(in);
		}

		@Override
		public BookItemVO[] newArray(int size) {
			return new BookItemVO[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tname);
		// The amount goes in as a raw double, so a NaN set by the parser survives the round trip
		// unchanged.
		dest.writeDouble(tmoney);
		dest.writeString(addtime);
		dest.writeString(tdesc);
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public double getTmoney() {
		return tmoney;
	}

	public void setTmoney(double tmoney) {
		this.tmoney = tmoney;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getTdesc() {
		return tdesc;
	}

	public void setTdesc(String tdesc) {
		this.tdesc = tdesc;
	}
}
