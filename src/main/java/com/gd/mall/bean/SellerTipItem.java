/*
 * Plain public-field record for one seller tip; userId is typed only as Object.
 */
package com.gd.mall.bean;

public class SellerTipItem {
	public String createTime;
	public String description;
	public int    id;
	public String orderId;
	public int readFlag;
	public String title;
	public Object userId;
}
