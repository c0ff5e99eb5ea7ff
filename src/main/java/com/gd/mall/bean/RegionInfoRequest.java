/*
 * Pairs the inherited header with a RegionInfoRequestBody naming a parent region.
 */
package com.gd.mall.bean;

public class RegionInfoRequest extends BaseRequest {

    private RegionInfoRequestBody body;
    /**
     * Leaves body null until setBody is called.
     */
    public RegionInfoRequest() {
    }

    public RegionInfoRequest(Header header, RegionInfoRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public RegionInfoRequestBody getBody() {
        return body;
    }

    public void setBody(RegionInfoRequestBody body) {
        this.body = body;
    }
}
