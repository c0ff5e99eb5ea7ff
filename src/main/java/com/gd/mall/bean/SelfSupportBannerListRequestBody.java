/*
 * Carries an id and paging numbers, and can be passed between Android components as a Parcelable.
 */
package com.gd.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelfSupportBannerListRequestBody implements Parcelable {

	private int ip_id;
	private int pageNo;
	private int pageSize;


	public SelfSupportBannerListRequestBody(int ip_id, int pageNo, int pageSize) {
		this.ip_id = ip_id;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	/**
	 * Reads ints in the order writeToParcel writes them: ip_id, then pageNo, then pageSize;
	 * reordering either side swaps the values without any error.
	 */
	protected SelfSupportBannerListRequestBody(Parcel in) {
		ip_id = in.readInt();
		pageNo = in.readInt();
		pageSize = in.readInt();
	}

	/**
	 * The Parcelable contract requires this static field; the framework uses it to rebuild
	 * instances and arrays from a parcel.
	 */
	public static final Creator<SelfSupportBannerListRequestBody> CREATOR = new Creator<SelfSupportBannerListRequestBody>() {
		@Override
		public SelfSupportBannerListRequestBody createFromParcel(Parcel in) {
			return new SelfSupportBannerListRequestBody(in);
		}

		@Override
		public SelfSupportBannerListRequestBody[] newArray(int size) {
			return new SelfSupportBannerListRequestBody[size];
		}
	};

	public void setIp_id(int ip_id) {
		this.ip_id = ip_id;

	}

	public int getIp_id() {
		return ip_id;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;

	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;

	}

	public int getPageSize() {
		return pageSize;
	}

	@Override
	public int describeContents() {
		// No file descriptors are held, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ip_id);
		dest.writeInt(pageNo);
		dest.writeInt(pageSize);
	}
}
