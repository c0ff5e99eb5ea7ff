/*
 * Pairs the inherited header with a RecommendRecordRequestBody for one request.
 */
package com.gd.mall.bean;

public class RecommendRecordRequest extends BaseRequest {
    private RecommendRecordRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public RecommendRecordRequest() {
    }

    public RecommendRecordRequest(Header header, RecommendRecordRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public RecommendRecordRequestBody getBody() {
        return body;
    }

    public void setBody(RecommendRecordRequestBody body) {
        this.body = body;
    }
}
