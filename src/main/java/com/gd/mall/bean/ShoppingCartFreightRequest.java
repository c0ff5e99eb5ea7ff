/*
 * Request that pairs the inherited header with a body of item ids and an address id for a freight
 * query.
 */
package com.gd.mall.bean;

public class ShoppingCartFreightRequest extends BaseRequest {
    private ShoppingCartFreightRequestBody body;

    public ShoppingCartFreightRequest() {
    }

    /**
     * Stores both arguments unchanged.
     */
    public ShoppingCartFreightRequest(Header header, ShoppingCartFreightRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ShoppingCartFreightRequestBody getBody() {
        return body;
    }

    public void setBody(ShoppingCartFreightRequestBody body) {
        this.body = body;
    }
}
