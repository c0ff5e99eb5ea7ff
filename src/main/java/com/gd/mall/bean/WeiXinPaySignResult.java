/*
 * Signing result with a WeiXinPaySignResultBody data field; it can be built empty and filled by
 * setData, or given its data directly.
 */
package com.gd.mall.bean;

public class WeiXinPaySignResult extends BaseResult {

	private WeiXinPaySignResultBody data;

	public WeiXinPaySignResult(WeiXinPaySignResultBody data) {
		super();
		this.data = data;
	}

	public WeiXinPaySignResult() {
		super();
	}

	public WeiXinPaySignResultBody getData() {
		return data;
	}

	public void setData(WeiXinPaySignResultBody data) {
		this.data = data;
	}

}
