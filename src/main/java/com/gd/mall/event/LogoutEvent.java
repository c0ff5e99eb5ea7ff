/*
 * Carries a DefaultResult with BaseEvent's id and error. The no-argument constructor leaves all
 * three unset until setResult assigns the result.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

public class LogoutEvent extends BaseEvent {

    protected DefaultResult result;

    public LogoutEvent(int id, DefaultResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public LogoutEvent() {
    }

    public DefaultResult getResult() {
        return result;
    }

    public void setResult(DefaultResult result) {
        this.result = result;
    }
}
