/*
 * Request pairing the inherited header with a CityInfoRequestBody.
 */
package com.gd.mall.bean;

public class CityInfoRequest extends BaseRequest {
    private CityInfoRequestBody body;

    public CityInfoRequest(){}

    /**
     * The empty constructor leaves header and body null until set.
     */
    public CityInfoRequest(Header header, CityInfoRequestBody body) {
        this.header = header;
        this.body = body;
    }

    public CityInfoRequestBody getBody() {
        return body;
    }

    public void setBody(CityInfoRequestBody body) {
        this.body = body;
    }
}
