/*
 * Event that carries a GoodsByProvinceResultBody directly rather than a result wrapper, along with
 * the id and error fields inherited from BaseEvent and set by the three-argument constructor.
 */
package com.gd.mall.bean;

import com.gd.mall.event.BaseEvent;

/**
 * 商品列表数据事件
 */
public class GoodsByProvinceEvent extends BaseEvent{
	
	private GoodsByProvinceResultBody result;
	
	public GoodsByProvinceEvent(int id, GoodsByProvinceResultBody result, String error) {
		super();
		this.id = id;
		this.result = result;
		this.error = error;
	}

	public GoodsByProvinceEvent() {
		super();
	}
	
	public GoodsByProvinceResultBody getResult() {
		return result;
	}
	
	public void setResult(GoodsByProvinceResultBody result) {
		this.result = result;
	}
}
