/*
 * Pairs the Header inherited from BaseRequest with an OrderCancelRequestBody; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class OrderCancelRequest extends BaseRequest {

    private OrderCancelRequestBody body;

    public OrderCancelRequest() {

    }

    public OrderCancelRequest(Header header, OrderCancelRequestBody body) {
        this.header = header;
        this.body = body;
    }


    public OrderCancelRequestBody getBody() {
        return body;
    }

    public void setBody(OrderCancelRequestBody body) {
        this.body = body;
    }

}
