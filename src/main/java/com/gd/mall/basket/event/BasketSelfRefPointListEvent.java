/*
 * Wraps a BaseResultNew holding a BaseListResult of BasketSelfRefPointItem, alongside the id and
 * error fields inherited from BaseEvent.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketSelfRefPointItem;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketSelfRefPointListEvent extends BaseEvent {

    protected BaseResultNew<BaseListResult<BasketSelfRefPointItem>> result;

    /**
     * Only constructor, so each instance is built with id, result and error; setResult can replace
     * the result afterwards.
     */
    public BasketSelfRefPointListEvent(int id, BaseResultNew<BaseListResult<BasketSelfRefPointItem>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BaseListResult<BasketSelfRefPointItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BaseListResult<BasketSelfRefPointItem>> result) {
        this.result = result;
    }

}
