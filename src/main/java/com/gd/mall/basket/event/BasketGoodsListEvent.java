/*
 * Wraps a BaseResultNew holding a BaseListResult of BasketGoodsItem, together with the inherited
 * id and error and a public storeId.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketGoodsItem;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketGoodsListEvent extends BaseEvent {

    protected BaseResultNew<BaseListResult<BasketGoodsItem>> result;
    /**
     * Not set by the constructor, so it stays null unless assigned directly after construction.
     */
    public String storeId;

    public BasketGoodsListEvent(int id, BaseResultNew<BaseListResult<BasketGoodsItem>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BaseListResult<BasketGoodsItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BaseListResult<BasketGoodsItem>> result) {
        this.result = result;
    }

}
