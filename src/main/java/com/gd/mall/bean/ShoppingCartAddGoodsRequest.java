/*
 * Request that pairs the inherited header with a body for adding goods to the cart.
 */
package com.gd.mall.bean;

public class ShoppingCartAddGoodsRequest extends BaseRequest {

    private ShoppingCartAddGoodsRequestBody body;

    public ShoppingCartAddGoodsRequest() {
    }

    /**
     * Both arguments are stored as given, without any checks.
     */
    public ShoppingCartAddGoodsRequest(Header header, ShoppingCartAddGoodsRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ShoppingCartAddGoodsRequestBody getBody() {
        return body;
    }

    public void setBody(ShoppingCartAddGoodsRequestBody body) {
        this.body = body;
    }
}
