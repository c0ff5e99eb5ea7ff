/*
 * Request that pairs the inherited header with a ShowPaymentRequestBody.
 */
package com.gd.mall.bean;

public class ShowPaymentRequest extends BaseRequest {

    private ShowPaymentRequestBody body;

    public ShowPaymentRequest() {
    }

    /**
     * Header and body are stored as passed, including nulls.
     */
    public ShowPaymentRequest(Header header, ShowPaymentRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ShowPaymentRequestBody getBody() {
        return body;
    }

    public void setBody(ShowPaymentRequestBody body) {
        this.body = body;
    }
}
