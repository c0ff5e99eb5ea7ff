/*
 * Request message for an order-amount query, made of the header inherited from BaseRequest plus a
 * body that carries the order list.
 */
package com.gd.mall.pay.bean;

import com.gd.mall.bean.BaseRequest;
import com.gd.mall.bean.Header;

public class OrderAmountRequest extends BaseRequest {

    private OrderAmountRequestBody body;

    /**
     * The no-argument constructor leaves header and body unset, to be filled through setters.
     */
    public OrderAmountRequest() {}

    public OrderAmountRequest(Header header, OrderAmountRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public OrderAmountRequestBody getBody() {
        return body;
    }

    public void setBody(OrderAmountRequestBody body) {
        this.body = body;
    }
}
