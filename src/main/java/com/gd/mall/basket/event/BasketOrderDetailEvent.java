/*
 * Wraps a BaseResultNew carrying one BasketOrderDetailItem together with the id and error fields
 * inherited from BaseEvent.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketOrderDetailItem;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketOrderDetailEvent extends BaseEvent {

    protected BaseResultNew<BasketOrderDetailItem> result;

    /**
     * Stores the three arguments without checks; a null result is kept and returned by getResult.
     */
    public BasketOrderDetailEvent(int id, BaseResultNew<BasketOrderDetailItem> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BasketOrderDetailItem> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BasketOrderDetailItem> result) {
        this.result = result;
    }

}
