/*
 * Pairs the Header inherited from BaseRequest with an OrderDelayRequestBody; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class OrderDelayRequest extends BaseRequest {

    private OrderDelayRequestBody body;

    public OrderDelayRequest() {

    }

    public OrderDelayRequest(Header header, OrderDelayRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public OrderDelayRequestBody getBody() {
        return body;
    }

    public void setBody(OrderDelayRequestBody body) {
        this.body = body;
    }


}
