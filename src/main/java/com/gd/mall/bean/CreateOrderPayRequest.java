/*
 * Request that pairs the inherited header with a CreateOrderPayRequestBody; the two-argument
 * constructor sets both, the empty constructor leaves the body for setBody.
 */
package com.gd.mall.bean;

public class CreateOrderPayRequest extends BaseRequest {
	private CreateOrderPayRequestBody body;
	
	
	
	public CreateOrderPayRequest() {
		super();
	}

	public CreateOrderPayRequest(Header header, CreateOrderPayRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public CreateOrderPayRequestBody getBody() {
		return body;
	}
	public void setBody(CreateOrderPayRequestBody body) {
		this.body = body;
	}
	
}
