/*
 * Pairs the inherited header with a SearchCouponRequestBody for one request.
 */
package com.gd.mall.bean;

public class SearchCouponRequest extends BaseRequest {

    protected SearchCouponRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public SearchCouponRequest() {
    }

    public SearchCouponRequest(Header header, SearchCouponRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public SearchCouponRequestBody getBody() {
        return body;
    }

    public void setBody(SearchCouponRequestBody body) {
        this.body = body;
    }
}
