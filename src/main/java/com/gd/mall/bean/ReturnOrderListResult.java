/*
 * Extends BaseResult with a ReturnOrderListResultBody payload held in data.
 */
package com.gd.mall.bean;

/**
 * 获取退货单列表结果
 */
public class ReturnOrderListResult extends BaseResult {
    private ReturnOrderListResultBody data;

    public ReturnOrderListResultBody getData() {
        return data;
    }

    public void setData(ReturnOrderListResultBody data) {
        this.data = data;
    }
}
