/*
 * Wraps a BaseResultNew holding a BaseListResult of BasketStoreItem, plus the inherited id and
 * error fields.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketStoreItem;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketStoreListEvent extends BaseEvent {

    protected BaseResultNew<BaseListResult<BasketStoreItem>> result;

    /**
     * Assigns the three values without validation; a null result is stored and later returned by
     * getResult unchanged.
     */
    public BasketStoreListEvent(int id, BaseResultNew<BaseListResult<BasketStoreItem>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BaseListResult<BasketStoreItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BaseListResult<BasketStoreItem>> result) {
        this.result = result;
    }

}
