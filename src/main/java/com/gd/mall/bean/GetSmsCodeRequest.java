/*
 * Request that pairs the inherited header with a GetSmsCodeRequestBody, given by the two-argument
 * constructor or later through setBody.
 */
package com.gd.mall.bean;

public class GetSmsCodeRequest extends BaseRequest{
	private GetSmsCodeRequestBody body;

	public GetSmsCodeRequest() {
		super();
	}

	public GetSmsCodeRequest(Header header, GetSmsCodeRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public GetSmsCodeRequestBody getBody() {
		return body;
	}

	public void setBody(GetSmsCodeRequestBody body) {
		this.body = body;
	}
	
}
