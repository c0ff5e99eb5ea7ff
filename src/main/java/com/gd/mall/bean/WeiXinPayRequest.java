/*
 * WeChat Pay request wrapping the inherited header and a WeiXinPayRequestBody of business-centre
 * and order-list strings; body is null after the no-argument constructor.
 */
package com.gd.mall.bean;

/**
 * 微信支付请求
 */
public class WeiXinPayRequest extends BaseRequest {

	private WeiXinPayRequestBody body;

	public WeiXinPayRequest() {
		super();
	}

	public WeiXinPayRequest(Header header, WeiXinPayRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public WeiXinPayRequestBody getBody() {
		return body;
	}

	public void setBody(WeiXinPayRequestBody body) {
		this.body = body;
	}

	
}
