/*
 * Carries a DefaultResult along with the id and error fields inherited from BaseEvent. The
 * three-argument constructor sets all three, and the empty one sets none.
 */
package com.gd.mall.shoppingcart.event;

import com.gd.mall.bean.DefaultResult;
import com.gd.mall.event.BaseEvent;

public class ShoppingCartDeleteEvent extends BaseEvent {
    private DefaultResult result;

    public ShoppingCartDeleteEvent(int id, DefaultResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public ShoppingCartDeleteEvent() {
    }

    public DefaultResult getResult() {
        return result;
    }

    public void setResult(DefaultResult result) {
        this.result = result;
    }
}
