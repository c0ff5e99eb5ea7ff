/*
 * Pairs a PayWayResult with BaseEvent's id and error. With no empty constructor, all three come
 * from the single constructor.
 */
package com.gd.mall.event;

import com.gd.mall.bean.PayWayResult;

public class PayWayResultEvent extends BaseEvent {

    private PayWayResult result;

    public PayWayResultEvent(int id, PayWayResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public PayWayResult getResult() {
        return result;
    }

    public void setResult(PayWayResult result) {
        this.result = result;
    }
}
