/*
 * Pairs the Header inherited from BaseRequest with a LocalStoreRequestBody2; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class LocalStoreRequest2 extends BaseRequest {

    private LocalStoreRequestBody2 body;


    public LocalStoreRequest2() {

    }

    public LocalStoreRequest2(Header header, LocalStoreRequestBody2 body) {
        this.header = header;
        this.body = body;
    }


    public LocalStoreRequestBody2 getBody() {
        return body;
    }

    public void setBody(LocalStoreRequestBody2 body) {
        this.body = body;
    }


}
