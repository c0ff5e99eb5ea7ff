/*
 * Carries the DefaultResult of a request together with its task id and error text. The no-argument
 * constructor leaves the result null until setResult fills it.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

public class AddressAddEvent extends BaseEvent {
    private DefaultResult result;

    public AddressAddEvent() {
        super();
    }

    public AddressAddEvent(int taskId, DefaultResult result, String error) {
        super();
        this.id = taskId;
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
