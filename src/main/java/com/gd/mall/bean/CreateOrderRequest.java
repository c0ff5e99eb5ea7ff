/*
 * Request that pairs the inherited header with a CreateOrderRequestBody, set by the two-argument
 * constructor or later through setBody.
 */
package com.gd.mall.bean;

public class CreateOrderRequest extends BaseRequest {
	private CreateOrderRequestBody body;

	public CreateOrderRequest() {
		super();
	}

	public CreateOrderRequest(Header header, CreateOrderRequestBody body) {
		super();
		this.header = header;
		this.body = body;
	}

	public CreateOrderRequestBody getBody() {
		return body;
	}

	public void setBody(CreateOrderRequestBody body) {
		this.body = body;
	}
	
}
