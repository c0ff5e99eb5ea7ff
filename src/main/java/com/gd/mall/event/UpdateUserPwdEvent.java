/*
 * Holds a DefaultResult with the inherited id and error. The three-argument constructor assigns
 * all three, while the empty one leaves result null until setResult is called.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

public class UpdateUserPwdEvent extends BaseEvent {
    private DefaultResult result;

    public UpdateUserPwdEvent(int id, DefaultResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public UpdateUserPwdEvent() {

    }

    public DefaultResult getResult() {
        return result;
    }

    public void setResult(DefaultResult result) {
        this.result = result;
    }
}
