/*
 * Pairs a request Header with a GoodsInfoRequestBody as one request object; the no-argument
 * constructor leaves both unset until the setters are called.
 */
package com.gd.mall.bean;

public class GoodsInfoRequest extends BaseRequest
{
    private GoodsInfoRequestBody body;

    public GoodsInfoRequest()
    {
    }

    public GoodsInfoRequest(Header header,GoodsInfoRequestBody body) {
        // header is a field inherited from BaseRequest, so only the body is declared in this
        // class.
        this.header = header;
        this.body = body;
    }

    public GoodsInfoRequestBody getBody()
    {
        return body;
    }

    public void setBody(GoodsInfoRequestBody body)
    {
        this.body = body;
    }
}
