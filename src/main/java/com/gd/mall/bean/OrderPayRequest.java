/*
 * Pairs the Header inherited from BaseRequest with an OrderPayRequestBody; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class OrderPayRequest extends BaseRequest {

    private OrderPayRequestBody body;

    public OrderPayRequest() {

    }

    public OrderPayRequest(Header header, OrderPayRequestBody body) {
        this.header = header;
        this.body = body;
    }


    public OrderPayRequestBody getBody() {
        return body;
    }

    public void setBody(OrderPayRequestBody body) {
        this.body = body;
    }

}
