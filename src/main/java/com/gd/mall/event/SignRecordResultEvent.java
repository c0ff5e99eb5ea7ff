/*
 * Holds a SignRecordResult with the inherited id and error. The single constructor stores all
 * three as passed, and setResult can swap the result later.
 */
package com.gd.mall.event;

import com.gd.mall.bean.SignRecordResult;

public class SignRecordResultEvent extends BaseEvent {

    private SignRecordResult result;

    public SignRecordResultEvent(int id, SignRecordResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public SignRecordResult getResult() {
        return result;
    }

    public void setResult(SignRecordResult result) {
        this.result = result;
    }

}
