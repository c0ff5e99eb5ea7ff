/*
 * Reports a login outcome as a DefaultResult with the inherited id and error; the protected result
 * can be reached directly by subclasses, and the empty constructor leaves it null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

public class LoginEvent extends BaseEvent {

    public LoginEvent(int id, DefaultResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    protected DefaultResult result;

    public LoginEvent() {
        super();
    }

    public DefaultResult getResult() {
        return result;
    }

    public void setResult(DefaultResult result) {
        this.result = result;
    }

}
