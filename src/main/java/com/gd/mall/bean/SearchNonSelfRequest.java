/*
 * Pairs the inherited header with a SearchNonSelfRequestBody for one request.
 */
package com.gd.mall.bean;

public class SearchNonSelfRequest extends BaseRequest {

    protected SearchNonSelfRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public SearchNonSelfRequest() {
    }

    public SearchNonSelfRequest(Header header, SearchNonSelfRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public SearchNonSelfRequestBody getBody() {
        return body;
    }

    public void setBody(SearchNonSelfRequestBody body) {
        this.body = body;
    }
}
