/*
 * Pairs the inherited header with a ResetPwdRequestBody for one request.
 */
package com.gd.mall.bean;

public class ResetPwdRequest extends BaseRequest {

    private ResetPwdRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public ResetPwdRequest() {
    }

    public ResetPwdRequest(Header header, ResetPwdRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ResetPwdRequestBody getBody() {
        return body;
    }

    public void setBody(ResetPwdRequestBody body) {
        this.body = body;
    }
}
