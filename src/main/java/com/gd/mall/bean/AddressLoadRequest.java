/*
 * Request pairing the inherited header with an AddressLoadRequestBody.
 */
package com.gd.mall.bean;

public class AddressLoadRequest extends BaseRequest {
    private AddressLoadRequestBody body;

    public AddressLoadRequest(){}

    /**
     * The empty constructor leaves both header and body null until they are set.
     */
    public AddressLoadRequest(Header header, AddressLoadRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public AddressLoadRequestBody getBody() {
        return body;
    }

    public void setBody(AddressLoadRequestBody body) {
        this.body = body;
    }
}
