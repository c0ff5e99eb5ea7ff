/*
 * Wraps an untyped BaseResultNew<Object> result with the inherited id and error; only the
 * all-argument constructor exists, so each instance receives all three.
 */
package com.gd.mall.basket.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketOrderCancelEvent extends BaseEvent {

    protected BaseResultNew<Object> result;

    public BasketOrderCancelEvent(int id, BaseResultNew<Object> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<Object> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<Object> result) {
        this.result = result;
    }

}
