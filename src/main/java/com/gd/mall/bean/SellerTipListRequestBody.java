/*
 * Fields are public and set directly; the ints default to zero and the strings to null.
 */
package com.gd.mall.bean;

public class SellerTipListRequestBody {
	public String startTime;
	public String endTime;
	public int    type;
	public int    pageSize;
	public int    page;
}
