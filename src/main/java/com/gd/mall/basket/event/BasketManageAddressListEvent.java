/*
 * Wraps a BaseResultNew holding a BaseListResult of BasketAddressItem, with the id and error
 * fields inherited from BaseEvent.
 */
package com.gd.mall.basket.event;

import com.gd.mall.basket.bean.BasketAddressItem;
import com.gd.mall.bean.BaseListResult;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.event.BaseEvent;

public class BasketManageAddressListEvent extends BaseEvent {

    protected BaseResultNew<BaseListResult<BasketAddressItem>> result;

    /**
     * Sole constructor; it keeps the result reference unchanged, so later changes to that object
     * are visible through getResult.
     */
    public BasketManageAddressListEvent(int id, BaseResultNew<BaseListResult<BasketAddressItem>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<BaseListResult<BasketAddressItem>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<BaseListResult<BasketAddressItem>> result) {
        this.result = result;
    }

}
