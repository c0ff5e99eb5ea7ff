/*
 * Event carrying a CouponRecordResult with the id and error fields inherited from BaseEvent; the
 * three-argument constructor sets all three, the empty one none.
 */
package com.gd.mall.bean;

import com.gd.mall.event.BaseEvent;

public class CouponRecordEvent extends BaseEvent {

	private CouponRecordResult result;

	public CouponRecordEvent(int id, CouponRecordResult result, String error) {
		super();
		this.id = id;
		this.result = result;
		this.error = error;
	}

	public CouponRecordEvent() {
		super();
	}

	public CouponRecordResult getResult() {
		return result;
	}

	public void setResult(CouponRecordResult result) {
		this.result = result;
	}

}
