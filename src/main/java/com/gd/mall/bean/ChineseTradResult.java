/*
 * Result whose public data field holds one ChineseTrdResultBoby.
 */
package com.gd.mall.bean;

public class ChineseTradResult extends BaseResult {
    public ChineseTrdResultBoby data;
}
