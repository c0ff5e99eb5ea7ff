/*
 * Pairs the Header inherited from BaseRequest with a LocalStoreRequestBody; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class LocalStoreRequest extends BaseRequest {

    private LocalStoreRequestBody body;


    public LocalStoreRequest() {

    }

    public LocalStoreRequest(Header header, LocalStoreRequestBody body) {
        this.header = header;
        this.body = body;
    }


    public LocalStoreRequestBody getBody() {
        return body;
    }

    public void setBody(LocalStoreRequestBody body) {
        this.body = body;
    }


}
