/*
 * Single public consume field, kept as a string rather than a number.
 */
package com.gd.mall.bean;

public class GetConsumeResultBody {
	public String consume;//积分
}
