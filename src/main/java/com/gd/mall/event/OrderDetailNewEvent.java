/*
 * Carries a BaseResultNew wrapping an OrderDetailNewResultBody, alongside BaseEvent's id and
 * error. The type argument fixes the body type, so callers of getResult need no cast. The empty
 * constructor leaves result null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.OrderDetailNewResultBody;

public class OrderDetailNewEvent extends BaseEvent {

    private BaseResultNew<OrderDetailNewResultBody> result;

    public OrderDetailNewEvent() {
    }

    public OrderDetailNewEvent(int id, BaseResultNew<OrderDetailNewResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<OrderDetailNewResultBody> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<OrderDetailNewResultBody> result) {
        this.result = result;
    }
}
