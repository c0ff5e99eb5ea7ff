/*
 * Pairs a RegisterResult with BaseEvent's id and error. The empty constructor leaves result null
 * until setResult is called.
 */
package com.gd.mall.event;

import com.gd.mall.bean.RegisterResult;

public class RegisterEvent extends BaseEvent {

    private RegisterResult result;

    public RegisterEvent() {
    }

    public RegisterEvent(int id, RegisterResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public RegisterResult getResult() {
        return result;
    }

    public void setResult(RegisterResult result) {
        this.result = result;
    }
}
