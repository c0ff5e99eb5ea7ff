/*
 * Request pairing the inherited header with an AliAndWeiXinPayExpressSignRequestBody.
 */
package com.gd.mall.bean;

public class AliAndWeiXinPayExpressSignRequest extends BaseRequest {
    private AliAndWeiXinPayExpressSignRequestBody body;

    /**
     * This is the only constructor, so header and body are assigned at creation, though either may
     * be passed as null.
     */
    public AliAndWeiXinPayExpressSignRequest(Header header, AliAndWeiXinPayExpressSignRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public void setBody(AliAndWeiXinPayExpressSignRequestBody body) {
        this.body = body;
    }

    public AliAndWeiXinPayExpressSignRequestBody getBody() {
        return body;
    }
}
