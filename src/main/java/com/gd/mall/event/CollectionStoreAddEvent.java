/*
 * Wraps the StoreCollectResult returned when a store is added to the collection, while the id and
 * error given to the constructor go into the inherited BaseEvent fields.
 */
package com.gd.mall.event;

import com.gd.mall.bean.StoreCollectResult;

/**
 * 收藏店铺EVENT
 */
public class CollectionStoreAddEvent extends BaseEvent {
    private StoreCollectResult result;

    public CollectionStoreAddEvent() {
        super();
    }

    public CollectionStoreAddEvent(int id, StoreCollectResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public StoreCollectResult getResult() {
        return result;
    }

    public void setResult(StoreCollectResult result) {
        this.result = result;
    }

}
