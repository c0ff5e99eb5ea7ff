/*
 * Request that pairs the inherited header with a ShoppingCartDeleteRequestBody for removing cart
 * goods.
 */
package com.gd.mall.bean;

public class ShoppingCartDeleteRequest extends BaseRequest {
    private ShoppingCartDeleteRequestBody body;

    public ShoppingCartDeleteRequest() {
    }

    /**
     * Assigns the inherited header; nothing is validated.
     */
    public ShoppingCartDeleteRequest(Header header, ShoppingCartDeleteRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ShoppingCartDeleteRequestBody getBody() {
        return body;
    }

    public void setBody(ShoppingCartDeleteRequestBody body) {
        this.body = body;
    }
}
