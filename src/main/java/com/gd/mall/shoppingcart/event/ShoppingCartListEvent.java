/*
 * Carries a list of ShoppingCartGoods wrapped in BaseResultNew, along with the id and error fields
 * inherited from BaseEvent. The three-argument constructor sets all three, and setResult can
 * replace the result later.
 */
package com.gd.mall.shoppingcart.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.ShoppingCartGoods;
import com.gd.mall.event.BaseEvent;

import java.util.List;

public class ShoppingCartListEvent extends BaseEvent {
    private BaseResultNew<List<ShoppingCartGoods>> result;

    public ShoppingCartListEvent() {
    }

    public ShoppingCartListEvent(int id, BaseResultNew<List<ShoppingCartGoods>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public BaseResultNew<List<ShoppingCartGoods>> getResult() {
        return result;
    }

    public void setResult(BaseResultNew<List<ShoppingCartGoods>> result) {
        this.result = result;
    }
}
