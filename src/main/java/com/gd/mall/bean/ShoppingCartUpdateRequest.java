/*
 * Request that pairs the inherited header with a ShoppingCartUpdateRequestBody for changing cart
 * entries.
 */
package com.gd.mall.bean;

public class ShoppingCartUpdateRequest extends BaseRequest {

    private ShoppingCartUpdateRequestBody body;

    public ShoppingCartUpdateRequest() {
    }

    /**
     * Assigns the inherited header and the body exactly as given.
     */
    public ShoppingCartUpdateRequest(Header header, ShoppingCartUpdateRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ShoppingCartUpdateRequestBody getBody() {
        return body;
    }

    public void setBody(ShoppingCartUpdateRequestBody body) {
        this.body = body;
    }
}
