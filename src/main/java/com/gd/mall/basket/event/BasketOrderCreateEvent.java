/*
 * Wraps a BaseResultNew whose payload is a single BasketCreateOrderItem, alongside the inherited
 * id and error fields.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketCreateOrderItem;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketOrderCreateEvent extends BaseEvent {

    protected BaseResultNew<BasketCreateOrderItem> result;

    /**
     * Sets the inherited id and error as well as the result, so no setters are needed after
     * construction.
     */
    public BasketOrderCreateEvent(int id, BaseResultNew<BasketCreateOrderItem> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BasketCreateOrderItem> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BasketCreateOrderItem> result) {
        this.result = result;
    }

}
