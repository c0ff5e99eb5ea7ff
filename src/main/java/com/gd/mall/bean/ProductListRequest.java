/*
 * Pairs the inherited header with a ProductListRequestBody carrying the list query.
 */
package com.gd.mall.bean;

public class ProductListRequest extends BaseRequest {
    private ProductListRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public ProductListRequest() {
    }

    public ProductListRequest(Header header, ProductListRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ProductListRequestBody getBody() {
        return body;
    }

    public void setBody(ProductListRequestBody body) {
        this.body = body;
    }
}
