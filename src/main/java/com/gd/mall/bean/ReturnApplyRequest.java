/*
 * Pairs the inherited header with a ReturnApplyRequestBody for one request.
 */
package com.gd.mall.bean;

public class ReturnApplyRequest extends BaseRequest {

    private ReturnApplyRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public ReturnApplyRequest() {
    }

    public ReturnApplyRequest(Header header, ReturnApplyRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ReturnApplyRequestBody getBody() {
        return body;
    }

    public void setBody(ReturnApplyRequestBody body) {
        this.body = body;
    }
}
