/*
 * Result extending BaseResult whose data field holds a CouponRecordResultBody, null until set.
 */
package com.gd.mall.bean;

public class CouponRecordResult extends BaseResult {
	private CouponRecordResultBody data;

	public CouponRecordResultBody getData() {
		return data;
	}

	public void setData(CouponRecordResultBody data) {
		this.data = data;
	}
}
