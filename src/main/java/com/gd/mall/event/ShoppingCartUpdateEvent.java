/*
 * Holds a DefaultResult with the inherited id and error. The empty constructor leaves result null,
 * and the three-argument one assigns all three values as given.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

public class ShoppingCartUpdateEvent extends BaseEvent {
    private DefaultResult result;

    public ShoppingCartUpdateEvent() {

    }

    public ShoppingCartUpdateEvent(int id, DefaultResult result, String error) {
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
