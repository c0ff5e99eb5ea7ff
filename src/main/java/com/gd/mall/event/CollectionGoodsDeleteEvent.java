/*
 * Carries the outcome of deleting a collected goods item: the constructor bundles an id, a
 * DefaultResult and an error string, and setResult can still replace the result later.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

/**
 * 收藏商品EVENT
 *
 */
public class CollectionGoodsDeleteEvent extends BaseEvent {
    private DefaultResult result;

    public CollectionGoodsDeleteEvent() {
        super();
    }

    public CollectionGoodsDeleteEvent(int id, DefaultResult result, String error) {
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
