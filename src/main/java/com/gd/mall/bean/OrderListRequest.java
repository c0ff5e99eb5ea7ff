/*
 * Pairs the Header inherited from BaseRequest with an OrderListRequestBody; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class OrderListRequest extends BaseRequest {

    private OrderListRequestBody body;

    public OrderListRequest() {

    }

    public OrderListRequest(Header header, OrderListRequestBody body) {
        this.header = header;
        this.body = body;
    }


    public OrderListRequestBody getBody() {
        return body;
    }

    public void setBody(OrderListRequestBody body) {
        this.body = body;
    }


}
