/*
 * Pairs an RYInfoListResult with BaseEvent's id and error. The three-argument constructor fills
 * all three; the empty one leaves result null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.RYInfoListResult;

public class RYInfoListEvent extends BaseEvent {

    private RYInfoListResult result;

    public RYInfoListEvent() {
    }

    public RYInfoListEvent(int id, RYInfoListResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public RYInfoListResult getResult() {
        return result;
    }

    public void setResult(RYInfoListResult result) {
        this.result = result;
    }
}
