/*
 * Holds a ShoppingCartFreightResult with the inherited id and error. The single constructor
 * assigns all three, and setResult can replace the result afterwards.
 */
package com.gd.mall.event;

import com.gd.mall.bean.ShoppingCartFreightResult;

public class ShoppingCartFreightEvent extends BaseEvent {

    private ShoppingCartFreightResult result;

    public ShoppingCartFreightEvent(int id, ShoppingCartFreightResult result, String error){
        this.id=id;
        this.result=result;
        this.error=error;
    }

    public ShoppingCartFreightResult getResult() {
        return result;
    }

    public void setResult(ShoppingCartFreightResult result) {
        this.result = result;
    }
}
