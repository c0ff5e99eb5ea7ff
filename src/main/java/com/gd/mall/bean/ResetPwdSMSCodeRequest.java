/*
 * Pairs the inherited header with a ResetPwdSMSCodeRequestBody for one request.
 */
package com.gd.mall.bean;

public class ResetPwdSMSCodeRequest extends BaseRequest {

    private ResetPwdSMSCodeRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public ResetPwdSMSCodeRequest() {
    }

    public ResetPwdSMSCodeRequest(Header header, ResetPwdSMSCodeRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ResetPwdSMSCodeRequestBody getBody() {
        return body;
    }

    public void setBody(ResetPwdSMSCodeRequestBody body) {
        this.body = body;
    }
}
