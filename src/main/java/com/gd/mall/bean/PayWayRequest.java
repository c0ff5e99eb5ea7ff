/*
 * Pairs the header inherited from BaseRequest with a PayWayRequestBody.
 */
package com.gd.mall.bean;

public class PayWayRequest extends BaseRequest {
    private PayWayRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public PayWayRequest() {

    }

    public PayWayRequest(Header header, PayWayRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public PayWayRequestBody getBody() {
        return body;
    }

    public void setBody(PayWayRequestBody body) {
        this.body = body;
    }
}
