/*
 * Pairs the inherited header with a ReturnOrderListRequestBody for one request.
 */
package com.gd.mall.bean;

/**
 * 获取退货单列表
 */
public class ReturnOrderListRequest extends BaseRequest {

    private ReturnOrderListRequestBody body;

    /**
     * Leaves body null until setBody is called.
     */
    public ReturnOrderListRequest() {
    }

    public ReturnOrderListRequest(Header header, ReturnOrderListRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public ReturnOrderListRequestBody getBody() {
        return body;
    }

    public void setBody(ReturnOrderListRequestBody body) {
        this.body = body;
    }
}
