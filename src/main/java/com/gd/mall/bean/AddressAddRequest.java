/*
 * Request that pairs the inherited header with an AddressAddRequestBody.
 */
package com.gd.mall.bean;

public class AddressAddRequest extends BaseRequest {
    private AddressAddRequestBody body;

    public AddressAddRequest(){}

    /**
     * header is inherited from BaseRequest. The empty constructor leaves both header and body
     * null.
     */
    public AddressAddRequest(Header header, AddressAddRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public AddressAddRequestBody getBody() {
        return body;
    }

    public void setBody(AddressAddRequestBody body) {
        this.body = body;
    }
}
