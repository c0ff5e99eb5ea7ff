package com.gd.mall.http.builder;

import com.gd.mall.http.request.RequestCall;

import java.util.Map;

/**
 * Collects url, tag, headers, params and id for a request of OkHttpUtils.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public abstract RequestCall build();
}
