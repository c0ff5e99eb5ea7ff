/*
 * Delivers a CollectionStoreListResult along with the inherited id and error fields; after the
 * no-argument constructor, getResult returns null until setResult supplies a value.
 */
package com.gd.mall.event;

import com.gd.mall.bean.CollectionStoreListResult;

/**
 * 获取收藏店铺列表事件
 */
public class CollectionStoreListEvent extends BaseEvent {
    public CollectionStoreListEvent() {
        super();
    }

    public CollectionStoreListEvent(int id, CollectionStoreListResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private CollectionStoreListResult result;

    public CollectionStoreListResult getResult() {
        return result;
    }

    public void setResult(CollectionStoreListResult result) {
        this.result = result;
    }

}
