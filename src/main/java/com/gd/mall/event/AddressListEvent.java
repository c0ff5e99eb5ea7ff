/*
 * Carries an AddressListResult reply together with its task id and error text. The no-argument
 * constructor leaves the result null until setResult fills it.
 */
package com.gd.mall.event;

import com.gd.mall.bean.AddressListResult;

public class AddressListEvent extends BaseEvent{
    private AddressListResult result;

    public AddressListEvent() {
        super();
    }

    public AddressListEvent(int taskId, AddressListResult result, String error) {
        super();
        this.id = taskId;
        this.result = result;
        this.error = error;
    }

    public AddressListResult getResult() {
        return result;
    }

    public void setResult(AddressListResult result) {
        this.result = result;
    }
}
