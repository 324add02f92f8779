/*
 * Holds one health-tip category, made of id, title and description, and can be written to and
 * rebuilt from an Android Parcel.
 */
package com.online.shopping.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 健康贴士分类. Parcelable so the list can go to the tips screen as an extra.
 */
public class HealthType implements Parcelable {

	private String tid;
	private String ttitle;
	private String tdesc;

	public HealthType() {
	}

	/**
	 * Reads tid, ttitle and tdesc in the same order writeToParcel writes them; the two must change
	 * together.
	 */
	private HealthType(Parcel in) {
		tid = in.readString();
		ttitle = in.readString();
		tdesc = in.readString();
	}

	/**
	 * Android calls createFromParcel to rebuild a category; newArray only allocates an array of
	 * nulls.
	 */
	public static final Parcelable.Creator<HealthType> CREATOR = new Parcelable.Creator<HealthType>() {
		@Override
		public HealthType createFromParcel(Parcel in) {
			return new HealthType(in);
		}

		@Override
		public HealthType[] newArray(int size) {
			return new HealthType[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tid);
		dest.writeString(ttitle);
		dest.writeString(tdesc);
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getTtitle() {
		return ttitle;
	}

	public void setTtitle(String ttitle) {
		this.ttitle = ttitle;
	}

	public String getTdesc() {
		return tdesc;
	}

	public void setTdesc(String tdesc) {
		this.tdesc = tdesc;
	}
}
