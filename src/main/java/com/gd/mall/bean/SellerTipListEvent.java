/*
 * Event that carries a seller tip list result or error text under an id.
 */
package com.gd.mall.bean;

import com.gd.mall.event.BaseEvent;

public class SellerTipListEvent extends BaseEvent{

	private SellerTipListResult result;

	public SellerTipListEvent() {
		super();
	}

	/**
	 * Sets the id and error fields inherited from BaseEvent; result and error can both be given.
	 */
	public SellerTipListEvent(int id, SellerTipListResult result, String error) {
		this.id = id;
		this.result = result;
		this.error = error;
	}

	public SellerTipListResult getResult() {
		return result;
	}

	public void setResult(SellerTipListResult result) {
		this.result = result;
	}
}
