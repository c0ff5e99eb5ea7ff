/*
 * Holds a raw BaseResultNew with no type argument, next to BaseEvent's id and error. Its body is
 * therefore untyped, and a receiver must cast it.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

public class ReturnOrderCancelEvent extends BaseEvent {

    private BaseResultNew result;

    public ReturnOrderCancelEvent() {}

    public ReturnOrderCancelEvent(int id, BaseResultNew result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew getResult() {
        return result;
    }

    public void setResult(BaseResultNew result) {
        this.result = result;
    }
}
