/*
 * Payment record with public fields; money amounts and the coupon rate are kept as strings, and
 * times as long values.
 */
package com.gd.mall.bean;

public class UserPayRecord {

	public int id;
	public String fromName;
	public String toName;
	public String totalMoney;
	public String couponMoney;
	public String couponRate;//代金券抵扣比例
	public String otherMoney;
	public String businessCentre;
	public String tradersType;
	public long createTime;
	public long updateTime;
	public int status;

}
