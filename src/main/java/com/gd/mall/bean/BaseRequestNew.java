package com.gd.mall.bean;

/**
 * Generic request pairing the inherited header with a body of type T. No getter is declared here,
 * so subclasses read body directly.
 */
public class BaseRequestNew<T> extends BaseRequest{
    protected T body;

    public BaseRequestNew() {
    }

    public BaseRequestNew(Header header, T body) {
        this.header = header;
        this.body = body;
    }

}
