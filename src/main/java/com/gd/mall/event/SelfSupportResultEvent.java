/*
 * Pairs a SelfSupportResult with BaseEvent's id and error. Its single constructor supplies all
 * three, and setResult may replace the result later.
 */
package com.gd.mall.event;

import com.gd.mall.bean.SelfSupportResult;

public class SelfSupportResultEvent extends BaseEvent {

    private SelfSupportResult result;

    public SelfSupportResultEvent(int id, SelfSupportResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public SelfSupportResult getResult() {
        return result;
    }

    public void setResult(SelfSupportResult result) {
        this.result = result;
    }
}
