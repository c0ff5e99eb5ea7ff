/*
 * Holds a ShoppingCartBatchDeleteResult with the inherited id and error. The only constructor
 * takes all three, so each instance is built with them assigned, though any may be null, and
 * setResult can replace the result later.
 */
package com.gd.mall.event;

import com.gd.mall.bean.ShoppingCartBatchDeleteResult;

public class ShoppingCartBatchDeleteEvent extends BaseEvent {

    private ShoppingCartBatchDeleteResult result;

    public ShoppingCartBatchDeleteEvent(int id, ShoppingCartBatchDeleteResult result, String error){
        this.id=id;
        this.result=result;
        this.error=error;
    }

    public ShoppingCartBatchDeleteResult getResult() {
        return result;
    }

    public void setResult(ShoppingCartBatchDeleteResult result) {
        this.result = result;
    }
}
