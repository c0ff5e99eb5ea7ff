/*
 * Request that carries only a header, since its body is fixed to null at construction.
 */
package com.gd.mall.bean;

public class ChineseTraditionalListRequest extends BaseRequest{

    public Object body;

    public ChineseTraditionalListRequest(Header header) {
        super();
        this.header = header;
        this.body = null;
    }
}
