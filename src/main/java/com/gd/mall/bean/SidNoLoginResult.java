package com.gd.mall.bean;

/**
 * 未登录时取 sid 的结果
 */
public class SidNoLoginResult extends BaseResult {
}
