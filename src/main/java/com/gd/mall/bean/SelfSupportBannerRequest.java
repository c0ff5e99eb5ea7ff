/*
 * Request that pairs the inherited header with a SelfSupportBannerRequestBody.
 */
package com.gd.mall.bean;

public class SelfSupportBannerRequest extends BaseRequest {
    private SelfSupportBannerRequestBody body;

    public SelfSupportBannerRequest() {
    }

    /**
     * Sets the inherited header directly; a null header or body is stored as given.
     */
    public SelfSupportBannerRequest(Header header, SelfSupportBannerRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public SelfSupportBannerRequestBody getBody() {
        return body;
    }

    public void setBody(SelfSupportBannerRequestBody body) {
        this.body = body;
    }
}
