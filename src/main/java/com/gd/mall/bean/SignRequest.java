/*
 * Request that pairs the inherited header with a SignRequestBody, which declares no fields, so it
 * adds nothing beyond the header.
 */
package com.gd.mall.bean;

public class SignRequest extends BaseRequest {
    private SignRequestBody body;

    public SignRequest() {
    }

    public SignRequest(Header header, SignRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public SignRequestBody getBody() {
        return body;
    }

    public void setBody(SignRequestBody body) {
        this.body = body;
    }
}
