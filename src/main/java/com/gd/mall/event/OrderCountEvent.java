/*
 * Pairs an OrderCountResult with BaseEvent's id and error. The three-argument constructor fills
 * all of them; the empty one leaves result null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.OrderCountResult;

public class OrderCountEvent extends BaseEvent {

    private OrderCountResult result;

    public OrderCountEvent() {
    }

    public OrderCountEvent(int id, OrderCountResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public OrderCountResult getResult() {
        return result;
    }

    public void setResult(OrderCountResult result) {
        this.result = result;
    }

}
