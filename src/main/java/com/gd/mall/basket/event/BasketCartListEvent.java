/*
 * Wraps a BaseResultNew whose payload is a BaseListResult of BasketShoppingCartItem, plus the
 * inherited id and error.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketShoppingCartItem;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketCartListEvent extends BaseEvent {

    protected BaseResultNew<BaseListResult<BasketShoppingCartItem>> result;

    /**
     * Stores the result reference as given; a null result is accepted and simply returned later by
     * getResult.
     */
    public BasketCartListEvent(int id, BaseResultNew<BaseListResult<BasketShoppingCartItem>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BaseListResult<BasketShoppingCartItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BaseListResult<BasketShoppingCartItem>> result) {
        this.result = result;
    }

}
