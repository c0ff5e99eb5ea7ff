/*
 * Adds an OrderCountResultBody payload, read and replaced through getData and setData, to what
 * BaseResult carries.
 */
package com.gd.mall.bean;

public class OrderCountResult extends BaseResult {

    private OrderCountResultBody data;

    public OrderCountResultBody getData() {
        return data;
    }

    public void setData(OrderCountResultBody data) {
        this.data = data;
    }
}
