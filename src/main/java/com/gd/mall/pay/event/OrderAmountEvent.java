/*
 * Event carrying the result of an order-amount request, together with the id and error fields it
 * inherits from BaseEvent.
 */
package com.gd.mall.pay.event;

import com.gd.mall.event.BaseEvent;
import com.gd.mall.pay.bean.OrderAmountResult;

public class OrderAmountEvent extends BaseEvent {

    private OrderAmountResult result;

    /**
     * The empty constructor leaves id, result and error at their defaults.
     */
    public OrderAmountEvent() {}

    public OrderAmountEvent(int id, OrderAmountResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public OrderAmountResult getResult() {
        return result;
    }

    public void setResult(OrderAmountResult result) {
        this.result = result;
    }
}
