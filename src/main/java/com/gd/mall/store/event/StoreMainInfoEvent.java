/*
 * Carries the response of a store main page info request: the inherited id and error plus a
 * StoreMainPageInfoResult.
 */
package com.gd.mall.store.event;

import com.gd.mall.bean.StoreMainPageInfoResult;
import com.gd.mall.event.BaseEvent;

public class StoreMainInfoEvent extends BaseEvent {
    private StoreMainPageInfoResult result;

    /**
     * Leaves result null; it is filled later through setResult.
     */
    public StoreMainInfoEvent() {
    }

    public StoreMainInfoEvent(int id, StoreMainPageInfoResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public StoreMainPageInfoResult getResult() {
        return result;
    }

    public void setResult(StoreMainPageInfoResult result) {
        this.result = result;
    }
}
