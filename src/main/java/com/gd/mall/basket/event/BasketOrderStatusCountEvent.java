/*
 * Wraps a BaseResultNew whose payload is an ArrayList of BasketOrderStatusCountItem, plus the id
 * and error fields inherited from BaseEvent.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketOrderStatusCountItem;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

import java.util.ArrayList;

public class BasketOrderStatusCountEvent extends BaseEvent {

    /**
     * Typed as ArrayList rather than BaseListResult, unlike the other list events in this package.
     */
    protected BaseResultNew<ArrayList<BasketOrderStatusCountItem>> result;

    public BasketOrderStatusCountEvent(int id, BaseResultNew<ArrayList<BasketOrderStatusCountItem>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<ArrayList<BasketOrderStatusCountItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<ArrayList<BasketOrderStatusCountItem>> result) {
        this.result = result;
    }

}
