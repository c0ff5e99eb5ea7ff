/*
 * Extends BaseResult with a ReturnOrderListResultBody2 payload, distinct from
 * ReturnOrderListResult's.
 */
package com.gd.mall.bean;

public class ReturnOrderListResult2 extends BaseResult {
    private ReturnOrderListResultBody2 data;

    public ReturnOrderListResultBody2 getData() {
        return data;
    }

    public void setData(ReturnOrderListResultBody2 data) {
        this.data = data;
    }
}
