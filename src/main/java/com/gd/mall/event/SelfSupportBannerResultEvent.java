/*
 * Pairs a SelfSupportBannerResult with BaseEvent's id and error. Lacking an empty constructor, it
 * always receives all three at creation.
 */
package com.gd.mall.event;

import com.gd.mall.bean.SelfSupportBannerResult;

public class SelfSupportBannerResultEvent extends BaseEvent {

    private SelfSupportBannerResult result;

    public SelfSupportBannerResultEvent(int id, SelfSupportBannerResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public SelfSupportBannerResult getResult() {
        return result;
    }

    public void setResult(SelfSupportBannerResult result) {
        this.result = result;
    }
}
