/*
 * Pairs the Header inherited from BaseRequest with an OrderConfirmRequestBody; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class OrderConfirmRequest extends BaseRequest {

    private OrderConfirmRequestBody body;

    public OrderConfirmRequest() {

    }

    public OrderConfirmRequest(Header header, OrderConfirmRequestBody body) {
        this.header = header;
        this.body = body;
    }


    public OrderConfirmRequestBody getBody() {
        return body;
    }

    public void setBody(OrderConfirmRequestBody body) {
        this.body = body;
    }
}
