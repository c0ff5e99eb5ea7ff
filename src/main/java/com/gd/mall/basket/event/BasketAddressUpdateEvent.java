/*
 * Carries the outcome of updating an address as a DefaultResult alongside the inherited id and
 * error fields.
 */
package com.gd.mall.basket.event;

import com.gd.mall.bean.DefaultResult;
import com.gd.mall.event.BaseEvent;

public class BasketAddressUpdateEvent extends BaseEvent {
    private DefaultResult result;

    public BasketAddressUpdateEvent() {
    }

    /**
     * Sets all three values at once; id and error are fields of BaseEvent.
     */
    public BasketAddressUpdateEvent(int id, DefaultResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public DefaultResult getResult() {
        return result;
    }

    public void setResult(DefaultResult result) {
        this.result = result;
    }

}
