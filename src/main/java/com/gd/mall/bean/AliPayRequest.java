/*
 * Request pairing the inherited header with an AliPayRequestBody.
 */
package com.gd.mall.bean;

public class AliPayRequest extends BaseRequest {
    private AliPayRequestBody body;

    public AliPayRequest(){}

    /**
     * The empty constructor leaves header and body null until set.
     */
    public AliPayRequest(Header header, AliPayRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public AliPayRequestBody getBody() {
        return body;
    }

    public void setBody(AliPayRequestBody body) {
        this.body = body;
    }
}
