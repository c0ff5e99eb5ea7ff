/*
 * Request that pairs the inherited header with a FirstbuyRechargeRequestBody; the empty
 * constructor leaves the body null until setBody is called.
 */
package com.gd.mall.bean;

/**
 * 创建充值订单请求参数
 */
public class FirstbuyRechargeRequest extends BaseRequest{
	
	private FirstbuyRechargeRequestBody body;
	
	public FirstbuyRechargeRequest() {
		super();
	}

	public FirstbuyRechargeRequest(Header header,FirstbuyRechargeRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public FirstbuyRechargeRequestBody getBody() {
		return body;
	}

	public void setBody(FirstbuyRechargeRequestBody body) {
		this.body = body;
	}
}
