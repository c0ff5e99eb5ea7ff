/*
 * Request that pairs the inherited header with a batch delete body; the matching result type
 * declares no fields of its own.
 */
package com.gd.mall.bean;

public class ShoppingCartBatchDeleteRequest extends BaseRequest{

    private ShoppingCartBatchDeleteRequestBody body;

    public ShoppingCartBatchDeleteRequest() {
    }

    /**
     * Assigns the inherited header directly.
     */
    public ShoppingCartBatchDeleteRequest(Header header, ShoppingCartBatchDeleteRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ShoppingCartBatchDeleteRequestBody getBody() {
        return body;
    }

    public void setBody(ShoppingCartBatchDeleteRequestBody body) {
        this.body = body;
    }
}
