/*
 * Pairs the Header inherited from BaseRequest with an OrderDetailRequestBody; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class OrderDetailRequest extends BaseRequest {

    private OrderDetailRequestBody body;

    public OrderDetailRequest() {

    }

    public OrderDetailRequest(Header header, OrderDetailRequestBody body) {
        this.header = header;
        this.body = body;
    }


    public OrderDetailRequestBody getBody() {
        return body;
    }

    public void setBody(OrderDetailRequestBody body) {
        this.body = body;
    }

}
