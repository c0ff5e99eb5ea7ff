/*
 * WeChat Pay signing request pairing the inherited header with a WeiXinPaySignRequestBody, which
 * carries a double totalFee; body stays null after the no-argument constructor.
 */
package com.gd.mall.bean;

/**
 * 微信支付签名请求
 */
public class WeiXinPaySignRequest extends BaseRequest {

	private WeiXinPaySignRequestBody body;

	public WeiXinPaySignRequest() {
		super();
	}

	public WeiXinPaySignRequest(Header header, WeiXinPaySignRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public WeiXinPaySignRequestBody getBody() {
		return body;
	}

	public void setBody(WeiXinPaySignRequestBody body) {
		this.body = body;
	}

	
}
