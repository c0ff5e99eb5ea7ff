/*
 * Request that reuses OtherStoreRequestBody as its body, so settled-store and other-store calls
 * share one body type.
 */
package com.gd.mall.bean;

public class SettledStoreRequest extends BaseRequest{
    private OtherStoreRequestBody body;

    public SettledStoreRequest() {
    }

    public SettledStoreRequest(Header header, OtherStoreRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public OtherStoreRequestBody getBody() {
        return body;
    }

    public void setBody(OtherStoreRequestBody body) {
        this.body = body;
    }
}
