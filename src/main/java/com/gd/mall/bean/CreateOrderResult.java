/*
 * Result extending BaseResult whose data field carries a CreateOrderResultBody.
 */
package com.gd.mall.bean;

public class CreateOrderResult extends BaseResult {
	private CreateOrderResultBody data;

	public CreateOrderResultBody getData() {
		return data;
	}

	public void setData(CreateOrderResultBody data) {
		this.data = data;
	}
}
