/*
 * Fluent base for request builders holding url, headers, params, tag and timeout. Each setter
 * returns this cast to T, so chained calls keep the subclass type and can end in its build method.
 */
package com.gd.mall.http.request;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder<T extends RequestBuilder> {
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected Object tag;
    protected int timeout;
    protected String url;


    public T setUrl(String url) {
        this.url = url;
        return (T) this;
    }

    public T url(String url) {
        return setUrl(url);
    }

    /**
     * The maps are created lazily and stay null until something is added; LinkedHashMap keeps
     * insertion order, and a repeated key overwrites the earlier value.
     */
    public T addHeader(String key, String val) {
        if (this.headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, val);
        return (T) this;
    }


    /**
     * 通用的添加参数
     */
    public T addParam(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return (T) this;
    }
}
