package com.gd.mall.bean;

/**
 * 商城支付的返回结果
 */
public class GetCurrentMonthCashResultBody {
	public int id;//id
	public String businessCentre;//所属中心
	public String tradeNo;//交易号
	public String goodsName;//商品名称
	public String goodsDescription;//商品描述
	public String state;//交易状态
	public String tradeAccount;//卖家账号
	public String tradeUser;//交易用户
	public String orderList;//订单列表
	/**
	 * The amount arrives as a string, not a number, so callers must parse it before any
	 * arithmetic.
	 */
	public String totalFee;//支付金额
	public String createTime;//创建时间
	public String notifyUrl;//通知url
	public String payTime;//支付时间
	public String aliTradeNo;//阿里交易号
}
