/*
 * Carries a CreateOrderPayResult for an order payment request; the three-argument constructor
 * fills it along with the inherited id and error, while the no-argument one leaves it null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.CreateOrderPayResult;

public class CreateOrderPayEvent extends BaseEvent {

    public CreateOrderPayEvent() {
        super();
    }

    public CreateOrderPayEvent(int id, CreateOrderPayResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private CreateOrderPayResult result;

    public CreateOrderPayResult getResult() {
        return result;
    }

    public void setResult(CreateOrderPayResult result) {
        this.result = result;
    }
}
