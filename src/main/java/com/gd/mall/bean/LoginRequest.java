/*
 * Pairs the inherited Header with a LoginRequestBody; the body field is protected, so subclasses
 * and same-package code can reach it directly.
 */
package com.gd.mall.bean;

public class LoginRequest extends BaseRequest {
    protected LoginRequestBody body;

    public LoginRequest() {

    }

    public LoginRequest(Header header, LoginRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public LoginRequestBody getBody() {
        return body;
    }

    public void setBody(LoginRequestBody body) {
        this.body = body;
    }


}
