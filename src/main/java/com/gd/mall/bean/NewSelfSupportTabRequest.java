/*
 * Pairs the Header inherited from BaseRequest with a NewSelfSupportTabRequestBody; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class NewSelfSupportTabRequest extends BaseRequest {

    private NewSelfSupportTabRequestBody body;

    public NewSelfSupportTabRequest() {

    }

    public NewSelfSupportTabRequest(Header header, NewSelfSupportTabRequestBody body) {
        this.header = header;
        this.body = body;
    }


    public NewSelfSupportTabRequestBody getBody() {
        return body;
    }

    public void setBody(NewSelfSupportTabRequestBody body) {
        this.body = body;
    }

}
