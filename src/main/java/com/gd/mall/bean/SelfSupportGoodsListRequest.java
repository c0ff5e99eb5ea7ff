/*
 * Request whose body is a SelfSupportSearchRequestBody, so goods listing shares the search body's
 * filter, paging and sort fields.
 */
package com.gd.mall.bean;

public class SelfSupportGoodsListRequest extends BaseRequest {
    private SelfSupportSearchRequestBody body;

    public SelfSupportGoodsListRequest() {
    }

    public SelfSupportGoodsListRequest(Header header, SelfSupportSearchRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public SelfSupportSearchRequestBody getBody() {
        return body;
    }

    public void setBody(SelfSupportSearchRequestBody body) {
        this.body = body;
    }
}
