/*
 * Pairs the Header inherited from BaseRequest with a MoneyRecordRequestBody; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class MoneyRecordRequest extends BaseRequest {

    private MoneyRecordRequestBody body;

    public MoneyRecordRequest() {

    }

    public MoneyRecordRequest(Header header, MoneyRecordRequestBody body) {
        this.header = header;
        this.body = body;
    }


    public MoneyRecordRequestBody getBody() {
        return body;
    }

    public void setBody(MoneyRecordRequestBody body) {
        this.body = body;
    }


}
