/*
 * Wraps a BaseResultNew holding a BaseListResult of BasketCategoryItem entries, together with the
 * id and error fields inherited from BaseEvent.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketCategoryItem;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketCategoryListEvent extends BaseEvent {

    protected BaseResultNew<BaseListResult<BasketCategoryItem>> result;

    /**
     * The only constructor, so every instance is created with id, result and error in one call.
     */
    public BasketCategoryListEvent(int id, BaseResultNew<BaseListResult<BasketCategoryItem>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BaseListResult<BasketCategoryItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BaseListResult<BasketCategoryItem>> result) {
        this.result = result;
    }

}
