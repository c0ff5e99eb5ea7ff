/*
 * Reports the result of removing a collected store: the three-argument constructor puts id and
 * error in inherited fields and the DefaultResult in its own, which setResult can later replace.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

/**
 * 删除收藏店铺事件
 */
public class CollectionStoreDeleteEvent extends BaseEvent {
    private DefaultResult result;

    public CollectionStoreDeleteEvent() {
        super();
    }

    public CollectionStoreDeleteEvent(int id, DefaultResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public DefaultResult getResult() {
        return result;
    }

    public void setResult(DefaultResult result) {
        this.result = result;
    }

}
