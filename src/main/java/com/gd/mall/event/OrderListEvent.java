/*
 * Pairs an OrderListResult with BaseEvent's id and error. The empty constructor leaves result null
 * until setResult is called.
 */
package com.gd.mall.event;

import com.gd.mall.bean.OrderListResult;

public class OrderListEvent extends BaseEvent {

    private OrderListResult result;

    public OrderListEvent() {
    }

    public OrderListEvent(int id, OrderListResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public OrderListResult getResult() {
        return result;
    }

    public void setResult(OrderListResult result) {
        this.result = result;
    }

}
