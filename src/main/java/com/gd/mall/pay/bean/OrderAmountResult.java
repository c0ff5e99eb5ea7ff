/*
 * Response to an order-amount query: the status fields of BaseResult plus a data body with the
 * total and the order list.
 */
package com.gd.mall.pay.bean;

import com.gd.mall.bean.BaseResult;

public class OrderAmountResult extends BaseResult {

    private OrderAmountResultBody data;

    public OrderAmountResultBody getData() {
        return data;
    }

    public void setData(OrderAmountResultBody data) {
        this.data = data;
    }
}
