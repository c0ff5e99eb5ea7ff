package com.gd.mall.bean;

/**
 * Base of the {header, body} requests: holds the header; each subclass adds its own body.
 */
public class BaseRequest {
    protected Header header;

    public BaseRequest() {
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }
}
