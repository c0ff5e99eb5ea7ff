/*
 * Pairs a SelfSupportCategoryResult with BaseEvent's id and error. Lacking an empty constructor,
 * it always receives all three at creation.
 */
package com.gd.mall.event;

import com.gd.mall.bean.SelfSupportCategoryResult;

public class SelfSupportCategoryResultEvent extends BaseEvent {

    private SelfSupportCategoryResult result;

    public SelfSupportCategoryResultEvent(int id, SelfSupportCategoryResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public SelfSupportCategoryResult getResult() {
        return result;
    }

    public void setResult(SelfSupportCategoryResult result) {
        this.result = result;
    }
}
