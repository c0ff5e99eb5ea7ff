/*
 * Pairs the inherited header with a ProductBuyNowRequestBody for one request.
 */
package com.gd.mall.bean;

public class ProductBuyNowRequest extends BaseRequest {
    private ProductBuyNowRequestBody body;

    /**
     * Leaves body null, so setBody must run before use.
     */
    public ProductBuyNowRequest() {
    }

    public ProductBuyNowRequest(Header header, ProductBuyNowRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ProductBuyNowRequestBody getBody() {
        return body;
    }

    public void setBody(ProductBuyNowRequestBody body) {
        this.body = body;
    }
}
