/*
 * Pairs the inherited header with a SearchRequestBody for one request.
 */
package com.gd.mall.bean;

public class SearchRequest extends BaseRequest {

    protected SearchRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public SearchRequest() {
    }

    public SearchRequest(Header header, SearchRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public SearchRequestBody getBody() {
        return body;
    }

    public void setBody(SearchRequestBody body) {
        this.body = body;
    }
}
