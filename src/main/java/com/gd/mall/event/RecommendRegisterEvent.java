/*
 * Pairs a RecommendRegisterResult with BaseEvent's id and error. The three-argument constructor
 * fills all three, while the empty one leaves result null until setResult.
 */
package com.gd.mall.event;

import com.gd.mall.bean.RecommendRegisterResult;

public class RecommendRegisterEvent extends BaseEvent {

    private RecommendRegisterResult result;

    public RecommendRegisterEvent() {
    }

    public RecommendRegisterEvent(int id, RecommendRegisterResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public RecommendRegisterResult getResult() {
        return result;
    }

    public void setResult(RecommendRegisterResult result) {
        this.result = result;
    }
}
