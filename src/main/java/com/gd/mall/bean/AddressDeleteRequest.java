/*
 * Request pairing the inherited header with an AddressDeleteRequestBody.
 */
package com.gd.mall.bean;

public class AddressDeleteRequest extends BaseRequest {
    private AddressDeleteRequestBody body;

    public AddressDeleteRequest(){}

    /**
     * The empty constructor leaves header and body null until they are set.
     */
    public AddressDeleteRequest(Header header, AddressDeleteRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public AddressDeleteRequestBody getBody() {
        return body;
    }

    public void setBody(AddressDeleteRequestBody body) {
        this.body = body;
    }
}
