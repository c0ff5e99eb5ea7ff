/*
 * Result whose payload is a SellerTipListResultBody, null until setData is called.
 */
package com.gd.mall.bean;

public class SellerTipListResult extends BaseResult {

	private SellerTipListResultBody data;

	public SellerTipListResultBody getData() {
		return data;
	}

	public void setData(SellerTipListResultBody data) {
		this.data = data;
	}
}
