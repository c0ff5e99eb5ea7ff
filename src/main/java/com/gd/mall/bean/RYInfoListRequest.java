/*
 * Pairs the inherited header with an RYInfoListRequestBody.
 */
package com.gd.mall.bean;

/**
 * Description:获取用户或群组信息列表的请求参数
 */
public class RYInfoListRequest extends BaseRequest {

    private RYInfoListRequestBody body;

    /**
     * This is the only constructor, so both header and body must be given at creation.
     */
    public RYInfoListRequest(Header header, RYInfoListRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public void setBody(RYInfoListRequestBody body) {
        this.body = body;
    }

    public RYInfoListRequestBody getBody() {
        return body;
    }
}
