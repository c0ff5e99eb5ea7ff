/*
 * Request that pairs the inherited header with a body listing checked and unchecked cart item ids.
 */
package com.gd.mall.bean;

public class ShoppingCartCheckRequest extends BaseRequest{
    private ShoppingCartCheckRequestBody body;

    public ShoppingCartCheckRequest() {
    }

    /**
     * Stores the body by reference, so later edits to it are seen here.
     */
    public ShoppingCartCheckRequest(Header header, ShoppingCartCheckRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ShoppingCartCheckRequestBody getBody() {
        return body;
    }

    public void setBody(ShoppingCartCheckRequestBody body) {
        this.body = body;
    }
}
