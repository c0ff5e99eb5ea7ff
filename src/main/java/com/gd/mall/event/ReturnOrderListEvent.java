/*
 * Pairs a ReturnOrderListResult with BaseEvent's id and error. The three-argument constructor
 * fills all three; the empty one leaves result null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.ReturnOrderListResult;

public class ReturnOrderListEvent extends BaseEvent {

    private ReturnOrderListResult result;

    public ReturnOrderListEvent() {
    }

    public ReturnOrderListEvent(int id, ReturnOrderListResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public ReturnOrderListResult getResult() {
        return result;
    }

    public void setResult(ReturnOrderListResult result) {
        this.result = result;
    }
}
