/*
 * Pairs the Header inherited from BaseRequest with a NewSelfSupportRequestBody; the no-argument
 * constructor leaves the body null until setBody assigns it.
 */
package com.gd.mall.bean;

public class NewSelfSupportRequest extends BaseRequest {

    private NewSelfSupportRequestBody body;

    public NewSelfSupportRequest() {

    }

    public NewSelfSupportRequest(Header header, NewSelfSupportRequestBody body) {
        this.header = header;
        this.body = body;
    }


    public NewSelfSupportRequestBody getBody() {
        return body;
    }

    public void setBody(NewSelfSupportRequestBody body) {
        this.body = body;
    }


}
