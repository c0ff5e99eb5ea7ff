/*
 * Pairs a RecommendRecordResult with BaseEvent's id and error. The three-argument constructor
 * fills all three, while the empty one leaves result null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.RecommendRecordResult;

public class RecommendRecordEvent extends BaseEvent {

    private RecommendRecordResult result;

    public RecommendRecordEvent() {
    }

    public RecommendRecordEvent(int id, RecommendRecordResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public RecommendRecordResult getResult() {
        return result;
    }

    public void setResult(RecommendRecordResult result) {
        this.result = result;
    }
}
