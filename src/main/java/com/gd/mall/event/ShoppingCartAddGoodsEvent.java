/*
 * Holds a DefaultResult with the inherited id and error. The no-argument constructor leaves result
 * null until setResult is called, while the three-argument one assigns all three values directly.
 */
package com.gd.mall.event;

import com.gd.mall.bean.DefaultResult;

public class ShoppingCartAddGoodsEvent extends BaseEvent{
    private DefaultResult result;

    public ShoppingCartAddGoodsEvent(int id, DefaultResult result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }

    public ShoppingCartAddGoodsEvent() {

    }

    public DefaultResult getResult() {
        return result;
    }

    public void setResult(DefaultResult result) {
        this.result = result;
    }
}
