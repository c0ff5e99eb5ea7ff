/*
 * Carries the outcome of adding an address: a DefaultResult plus the id and error fields inherited
 * from BaseEvent.
 */
package com.gd.mall.basket.event;

import com.gd.mall.bean.DefaultResult;
import com.gd.mall.event.BaseEvent;

public class BasketAddressAddEvent extends BaseEvent {
    private DefaultResult result;

    /**
     * Leaves result null and the inherited fields at their defaults.
     */
    public BasketAddressAddEvent() {
    }

    public BasketAddressAddEvent(int id, DefaultResult result, String error) {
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
