/*
 * Request pairing the inherited header with a CollectionGoodsAddRequestBody.
 */
package com.gd.mall.bean;

/**
 * 收藏商品
 */
public class CollectionGoodsAddRequest extends BaseRequest {

    private CollectionGoodsAddRequestBody body;

    public CollectionGoodsAddRequest(){}

    /**
     * The empty constructor leaves header and body null until set; this one assigns both at
     * creation.
     */
    public CollectionGoodsAddRequest(Header header, CollectionGoodsAddRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public CollectionGoodsAddRequestBody getBody() {
        return body;
    }

    public void setBody(CollectionGoodsAddRequestBody body) {
        this.body = body;
    }
}
