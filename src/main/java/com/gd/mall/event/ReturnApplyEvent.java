/*
 * Pairs a ReturnApplyResult with BaseEvent's id and error. The empty constructor leaves result
 * null until setResult is called.
 */
package com.gd.mall.event;

import com.gd.mall.bean.ReturnApplyResult;

public class ReturnApplyEvent extends BaseEvent {

    private ReturnApplyResult result;

    public ReturnApplyEvent() {
    }

    public ReturnApplyEvent(int id, ReturnApplyResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public ReturnApplyResult getResult() {
        return result;
    }

    public void setResult(ReturnApplyResult result) {
        this.result = result;
    }
}
