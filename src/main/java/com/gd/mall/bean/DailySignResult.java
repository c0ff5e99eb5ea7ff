/*
 * Result extending BaseResult whose data field carries a DailySignResultBody.
 */
package com.gd.mall.bean;

public class DailySignResult extends BaseResult {
	private DailySignResultBody data;

	public DailySignResultBody getData() {
		return data;
	}

	public void setData(DailySignResultBody data) {
		this.data = data;
	}
}
