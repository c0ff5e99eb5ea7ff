/*
 * Request that pairs the inherited header with a paging body for a banner list call.
 */
package com.gd.mall.bean;

public class SelfSupportBannerListRequest extends BaseRequest{

    private SelfSupportBannerListRequestBody body;

    public SelfSupportBannerListRequest() {
    }

    /**
     * Writes the header field inherited from BaseRequest; neither argument is checked for null.
     */
    public SelfSupportBannerListRequest(Header header, SelfSupportBannerListRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public SelfSupportBannerListRequestBody getBody() {
        return body;
    }

    public void setBody(SelfSupportBannerListRequestBody body) {
        this.body = body;
    }
}
