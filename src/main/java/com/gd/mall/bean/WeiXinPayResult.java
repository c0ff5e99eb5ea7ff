/*
 * BaseResult subclass whose data holds a WeiXinPayResultBody, null until setData.
 */
package com.gd.mall.bean;

public class WeiXinPayResult extends BaseResult {

	private WeiXinPayResultBody data;

	public WeiXinPayResultBody getData() {
		return data;
	}

	public void setData(WeiXinPayResultBody data) {
		this.data = data;
	}
	

}
