/*
 * Pairs a request Header with a GoodsSailRecordListRequestBody; the no-argument constructor leaves
 * both unset until the setters are called.
 */
package com.gd.mall.bean;

public class GoodsSailRecordListRequest extends BaseRequest
{
    private GoodsSailRecordListRequestBody body;

    public GoodsSailRecordListRequest()
    {
    }

    public GoodsSailRecordListRequest(Header header, GoodsSailRecordListRequestBody body) {
        // header is inherited from BaseRequest, so only the body is declared in this class.
        this.header = header;
        this.body = body;
    }

    public GoodsSailRecordListRequestBody getBody()
    {
        return body;
    }

    public void setBody(GoodsSailRecordListRequestBody body)
    {
        this.body = body;
    }
}
