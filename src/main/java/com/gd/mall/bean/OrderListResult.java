/*
 * Adds a typed data payload, one page of orders, to the fields inherited from BaseResult.
 */
package com.gd.mall.bean;

/**
 * 订单列表的一页
 */
public class OrderListResult extends BaseResult {
    private OrderListResultBody data;

    public OrderListResultBody getData() {
        return data;
    }

    public void setData(OrderListResultBody data) {
        this.data = data;
    }
}
