/*
 * Wraps a BaseResultNew carrying a single BasketGoodsDetailItem, plus the inherited id and error
 * fields.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketGoodsDetailItem;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketGoodsDetailEvent extends BaseEvent {

    protected BaseResultNew<BasketGoodsDetailItem> result;


    /**
     * Assigns all three values directly; nothing is checked, so a null result passes through to
     * getResult.
     */
    public BasketGoodsDetailEvent(int id, BaseResultNew<BasketGoodsDetailItem> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BasketGoodsDetailItem> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BasketGoodsDetailItem> result) {
        this.result = result;
    }

}
