/*
 * Adds an OrderDetailResultBody payload, read and replaced through getData and setData, to what
 * BaseResult carries.
 */
package com.gd.mall.bean;

public class OrderDetailResult extends BaseResult {

    private OrderDetailResultBody data;

    public OrderDetailResultBody getData() {
        return data;
    }

    public void setData(OrderDetailResultBody data) {
        this.data = data;
    }
}
