/*
 * Request pairing the inherited header with a ChineseTraditionPageRequestBody.
 */
package com.gd.mall.bean;

public class ChineseTraditionPageRequest extends BaseRequest{

    private ChineseTraditionPageRequestBody body;

    public ChineseTraditionPageRequest(){}

    /**
     * The empty constructor leaves header and body null until set; this one assigns both at
     * creation.
     */
    public ChineseTraditionPageRequest(Header header, ChineseTraditionPageRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ChineseTraditionPageRequestBody getBody() {
        return body;
    }

    public void setBody(ChineseTraditionPageRequestBody body) {
        this.body = body;
    }
}
