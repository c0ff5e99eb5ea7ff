/*
 * Holds a SignResult with the inherited id and error. The only constructor assigns all three
 * without checks, and setResult can later replace the result.
 */
package com.gd.mall.event;

import com.gd.mall.bean.SignResult;

public class SignResultEvent extends BaseEvent {

    private SignResult result;

    public SignResultEvent(int id, SignResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public SignResult getResult() {
        return result;
    }

    public void setResult(SignResult result) {
        this.result = result;
    }


}
