/*
 * Carries the outcome of deleting an address as a DefaultResult, together with the id and error
 * fields inherited from BaseEvent.
 */
package com.gd.mall.basket.event;

import com.gd.mall.bean.DefaultResult;
import com.gd.mall.event.BaseEvent;

public class BasketAddressDeleteEvent extends BaseEvent {
    private DefaultResult result;

    /**
     * Creates an empty event; result stays null until setResult is called.
     */
    public BasketAddressDeleteEvent() {
    }

    public BasketAddressDeleteEvent(int id, DefaultResult result, String error) {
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
