package com.gd.mall.http.call;

import java.util.Map;

/**
 * A GET request; the builder has already put the parameters into the url.
 */
public class GetRequest extends Request {

    public GetRequest(String url, Object tag, Map<String, String> headers, Map<String, String> params, int timeout) {
        super(url, tag, headers, timeout, false, 0);
    }

    @Override
    protected okhttp3.Request buildRequest(okhttp3.Request.Builder builder) {
        return builder.get().build();
    }
}
