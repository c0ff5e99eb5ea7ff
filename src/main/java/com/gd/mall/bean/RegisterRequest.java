/*
 * Pairs the inherited header with a RegisterRequestBody for one request.
 */
package com.gd.mall.bean;

public class RegisterRequest extends BaseRequest {

    private RegisterRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public RegisterRequest() {
    }

    public RegisterRequest(Header header, RegisterRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public RegisterRequestBody getBody() {
        return body;
    }

    public void setBody(RegisterRequestBody body) {
        this.body = body;
    }
}
