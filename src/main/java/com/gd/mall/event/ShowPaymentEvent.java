/*
 * Holds a DefaultResult with the inherited id and error. The empty constructor leaves result null,
 * and the three-argument one stores each argument as given, with no checks.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

public class ShowPaymentEvent extends BaseEvent {
    private DefaultResult result;

    public ShowPaymentEvent() {

    }

    public ShowPaymentEvent(int id, DefaultResult result, String error) {
        this.id = id;
        this.error = error;
        this.result = result;
    }

    public DefaultResult getResult() {
        return result;
    }

    public void setResult(DefaultResult result) {
        this.result = result;
    }
}
