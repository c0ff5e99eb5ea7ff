/*
 * Wraps a DefaultResult with BaseEvent's id and error. The empty constructor leaves result null
 * until setResult assigns one.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

public class OrderPayEvent extends BaseEvent {

    private DefaultResult result;

    public OrderPayEvent() {
    }

    public OrderPayEvent(int id, DefaultResult result, String error) {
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
