/*
 * Adds an OrderPostInfoData payload, read and replaced through getData and setData, to BaseResult.
 */
package com.gd.mall.bean;

public class OrderPostInfoResult extends BaseResult {

    private  OrderPostInfoData data;

    public OrderPostInfoData getData() {
        return data;
    }

    public void setData(OrderPostInfoData data) {
        this.data = data;
    }
}
