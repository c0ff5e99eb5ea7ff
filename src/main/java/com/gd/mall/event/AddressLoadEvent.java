/*
 * Carries an AddressLoadResult reply together with its task id and error text. The no-argument
 * constructor leaves the result null until setResult fills it.
 */
package com.gd.mall.event;

import com.gd.mall.bean.AddressLoadResult;

public class AddressLoadEvent extends BaseEvent {
    private AddressLoadResult result;

    public AddressLoadEvent() {
        super();
    }

    public AddressLoadEvent(int taskId, AddressLoadResult result, String error) {
        super();
        this.id = taskId;
        this.result = result;
        this.error = error;
    }

    public AddressLoadResult getResult() {
        return result;
    }

    public void setResult(AddressLoadResult result) {
        this.result = result;
    }
}
