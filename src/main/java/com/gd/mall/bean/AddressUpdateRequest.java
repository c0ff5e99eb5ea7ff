/*
 * Request pairing the inherited header with an AddressUpdateRequestBody.
 */
package com.gd.mall.bean;

public class AddressUpdateRequest extends BaseRequest {
    private AddressUpdateRequestBody body;

    public AddressUpdateRequest(){}

    /**
     * The empty constructor leaves header and body null until set.
     */
    public AddressUpdateRequest(Header header, AddressUpdateRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public AddressUpdateRequestBody getBody() {
        return body;
    }

    public void setBody(AddressUpdateRequestBody body) {
        this.body = body;
    }
}
