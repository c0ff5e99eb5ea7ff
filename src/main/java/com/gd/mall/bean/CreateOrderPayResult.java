/*
 * Result extending BaseResult whose data field holds a CreateOrderPayResultBody, null until set.
 */
package com.gd.mall.bean;

public class CreateOrderPayResult extends BaseResult {
	private CreateOrderPayResultBody data;

	public CreateOrderPayResultBody getData() {
		return data;
	}

	public void setData(CreateOrderPayResultBody data) {
		this.data = data;
	}
	
}
