/*
 * Wraps a PayWayResult rather than a BaseResultNew, together with the inherited id and error; the
 * sole constructor sets all three.
 */
package com.gd.mall.basket.event;

import com.gd.mall.bean.PayWayResult;
import com.gd.mall.event.BaseEvent;

public class BasketPayWayListEvent extends BaseEvent {
    protected PayWayResult result;

    public BasketPayWayListEvent(int id, PayWayResult result, String error) {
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
