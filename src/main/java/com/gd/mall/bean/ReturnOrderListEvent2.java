/*
 * Event carrying a ReturnOrderListResult2 together with the id and error fields inherited from
 * BaseEvent.
 */
package com.gd.mall.bean;

import com.gd.mall.event.BaseEvent;

public class ReturnOrderListEvent2 extends BaseEvent {
    private ReturnOrderListResult2 result;

    public ReturnOrderListEvent2() {
    }

    /**
     * Assigns the inherited id and error directly, so BaseEvent must keep those fields visible to
     * subclasses.
     */
    public ReturnOrderListEvent2(int id, ReturnOrderListResult2 result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public ReturnOrderListResult2 getResult() {
        return result;
    }

    public void setResult(ReturnOrderListResult2 result) {
        this.result = result;
    }
}
