/*
 * Carries a NewSelfSupportResult with BaseEvent's id and error. It has no empty constructor, so
 * every instance is built with all three values supplied.
 */
package com.gd.mall.event;

import com.gd.mall.bean.NewSelfSupportResult;

public class NewSelfSupportResultEvent extends BaseEvent {
    private NewSelfSupportResult result;

    public NewSelfSupportResultEvent(int id, NewSelfSupportResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public NewSelfSupportResult getResult() {
        return result;
    }

    public void setResult(NewSelfSupportResult result) {
        this.result = result;
    }
}
