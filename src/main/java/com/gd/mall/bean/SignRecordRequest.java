/*
 * Request for sign records; its body type declares no fields, so only the inherited header carries
 * values.
 */
package com.gd.mall.bean;

public class SignRecordRequest extends BaseRequest {

    private SignRecordRequestBody body;

    public SignRecordRequest() {
    }

    public SignRecordRequest(Header header, SignRecordRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public SignRecordRequestBody getBody() {
        return body;
    }

    public void setBody(SignRecordRequestBody body) {
        this.body = body;
    }
}
