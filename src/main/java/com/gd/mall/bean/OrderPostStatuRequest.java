/*
 * Pairs the inherited Header with an OrderPostStatuRequestData body; the only constructor needs
 * both, so no instance exists without them being passed.
 */
package com.gd.mall.bean;

public class OrderPostStatuRequest extends BaseRequest {
    private OrderPostStatuRequestData body;

    public OrderPostStatuRequest(Header header, OrderPostStatuRequestData body) {
        this.header = header;
        this.body = body;
    }

    public OrderPostStatuRequestData getBody() {
        return body;
    }

    public void setBody(OrderPostStatuRequestData body) {
        this.body = body;
    }
}
