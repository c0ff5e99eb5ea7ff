/*
 * Holds a BaseResultNew with an Object payload, so its body is untyped, plus the inherited id and
 * error. The empty constructor leaves result null until setResult is called.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

public class WithDrawEvent extends BaseEvent {

    private BaseResultNew<Object> result;

    public WithDrawEvent() {

    }

    public WithDrawEvent(int id, BaseResultNew<Object> result, String error) {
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
