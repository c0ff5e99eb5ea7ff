/*
 * Body with a single orderData string, null until setOrderData is called.
 */
package com.gd.mall.bean;

public class CreateOrderPayRequestBody {
	private String orderData;

	public String getOrderData() {
		return orderData;
	}

	public void setOrderData(String orderData) {
		this.orderData = orderData;
	}
	
}
