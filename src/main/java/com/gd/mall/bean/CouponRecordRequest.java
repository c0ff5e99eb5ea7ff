/*
 * Request that pairs the inherited header with a CommonDetailRequestBody, set by the two-argument
 * constructor or later through setBody.
 */
package com.gd.mall.bean;

public class CouponRecordRequest extends BaseRequest {
	private CommonDetailRequestBody body;

	public CouponRecordRequest() {
		super();
	}
	
	public CouponRecordRequest(Header header, CommonDetailRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public CommonDetailRequestBody getBody() {
		return body;
	}
	public void setBody(CommonDetailRequestBody body) {
		this.body = body;
	}
	
}
