package com.gd.mall.bean;

/**
 * 国盾支付补付运费的结果
 */
public class GuoDunSignResult extends BaseResult {
}
