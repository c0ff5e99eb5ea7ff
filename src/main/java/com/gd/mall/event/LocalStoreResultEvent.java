/*
 * Carries a store search LocalStoreResult together with a public type value passed in by its only
 * constructor, alongside the inherited id and error; the private result is read through getResult.
 */
package com.gd.mall.event;

import com.gd.mall.bean.LocalStoreResult;

/**
 * 商家搜索
 *
 */
public class LocalStoreResultEvent extends BaseEvent {
    public int type;

    public LocalStoreResultEvent(int id, LocalStoreResult result, String error, int type) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.type = type;
    }

    private LocalStoreResult result;

    public LocalStoreResult getResult() {
        return result;
    }

    public void setResult(LocalStoreResult result) {
        this.result = result;
    }

}
