/*
 * Reports the outcome of creating an order: a CreateOrderResult kept in a private field with
 * getter and setter, plus the id and error the constructor writes into inherited fields.
 */
package com.gd.mall.event;

import com.gd.mall.bean.CreateOrderResult;

/**
 * 创建订单EVENT
 *
 */
public class CreateOrderEvent extends BaseEvent {
    public CreateOrderEvent() {
        super();
    }
    
    public CreateOrderEvent(int id, CreateOrderResult result, String error) {
        super();
        this.id = id;
        this.result = result;
        this.error = error;
    }

    private CreateOrderResult result;

    public CreateOrderResult getResult() {
        return result;
    }

    public void setResult(CreateOrderResult result) {
        this.result = result;
    }

}
