package com.gd.mall.bean;

/**
 * 商品列表
 */
public class GoodsListResult extends BaseResult {
}
