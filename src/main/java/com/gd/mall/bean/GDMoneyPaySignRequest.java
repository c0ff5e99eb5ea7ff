/*
 * Request that pairs the inherited header with a GDMoneyPaySignRequestBody; it has only the
 * two-argument constructor, with setBody to replace the body.
 */
package com.gd.mall.bean;

public class GDMoneyPaySignRequest extends BaseRequest{
	
	private GDMoneyPaySignRequestBody body;

	public GDMoneyPaySignRequest(Header header,
			GDMoneyPaySignRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public void setBody(GDMoneyPaySignRequestBody body) {
		this.body = body;
	}

	public GDMoneyPaySignRequestBody getBody() {
		return body;
	}
	
	
}
