/*
 * Result extending BaseResult whose public data field holds a FarmProductResultBoby.
 */
package com.gd.mall.bean;

/**
 * 农产品页面的数据
 */
public class FarmProductResult extends BaseResult{
	
	public FarmProductResultBoby data;

}
