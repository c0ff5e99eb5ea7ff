/*
 * Request pairing the inherited header with an AliPaySignRequestBody.
 */
package com.gd.mall.bean;

public class AliPaySignRequest extends BaseRequest {
    private AliPaySignRequestBody body;

    public AliPaySignRequest(){}

    /**
     * The empty constructor leaves header and body null until set.
     */
    public AliPaySignRequest(Header header, AliPaySignRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public AliPaySignRequestBody getBody() {
        return body;
    }

    public void setBody(AliPaySignRequestBody body) {
        this.body = body;
    }
}
