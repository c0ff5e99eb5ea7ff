/*
 * Holds a NewSelfSupportTabResult alongside the id and error fields inherited from BaseEvent. The
 * single constructor stores all three values exactly as passed, with no null checks.
 */
package com.gd.mall.event;

import com.gd.mall.bean.NewSelfSupportTabResult;

public class SelfSupportTabListResultEvent extends BaseEvent {
    private NewSelfSupportTabResult result;

    public SelfSupportTabListResultEvent(int id, NewSelfSupportTabResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public NewSelfSupportTabResult getResult() {
        return result;
    }

    public void setResult(NewSelfSupportTabResult result) {
        this.result = result;
    }
}
