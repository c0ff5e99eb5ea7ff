/*
 * Pairs a SelfSupportBannerListResult with BaseEvent's id and error. The three-argument
 * constructor fills all three, while the empty one leaves result null until setResult.
 */
package com.gd.mall.event;

import com.gd.mall.bean.SelfSupportBannerListResult;

public class SelfSupportBannerListEvent extends BaseEvent {

    private SelfSupportBannerListResult result;

    public SelfSupportBannerListEvent() {
    }

    public SelfSupportBannerListEvent(int id, SelfSupportBannerListResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public SelfSupportBannerListResult getResult() {
        return result;
    }

    public void setResult(SelfSupportBannerListResult result) {
        this.result = result;
    }
}
