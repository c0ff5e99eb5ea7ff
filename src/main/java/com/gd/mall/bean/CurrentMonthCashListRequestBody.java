/*
 * Paging parameters page and size as public fields; the empty constructor leaves both at zero.
 */
package com.gd.mall.bean;

public class CurrentMonthCashListRequestBody {
	public int page;
	public int size;
	
	public CurrentMonthCashListRequestBody() {
		super();
	}

	public CurrentMonthCashListRequestBody(int page, int size) {
		super();
		this.page = page;
		this.size = size;
	}
	
}
