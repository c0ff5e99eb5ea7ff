/*
 * Wraps a list of BasketOrderListItem in a BaseResultNew with the inherited id and error.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketOrderListItem;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketOrderListEvent extends BaseEvent {

    protected BaseResultNew<BaseListResult<BasketOrderListItem>> result;

    /**
     * Accepts the raw BaseResultNew type and assigns it to the typed field unchecked, so the
     * payload should hold a BaseListResult of BasketOrderListItem for getResult readers.
     */
    public BasketOrderListEvent(int id, BaseResultNew result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BaseListResult<BasketOrderListItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BaseListResult<BasketOrderListItem>> result) {
        this.result = result;
    }

}
