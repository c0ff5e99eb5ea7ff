/*
 * Builds a GET request. Params gathered through params or addParams are appended to the url as
 * query parameters, and then an OtherRequest made from url, tag, params, headers and id is built
 * into a RequestCall.
 */
package com.gd.mall.http.builder;

import android.net.Uri;

import com.gd.mall.http.request.OtherRequest;
import com.gd.mall.http.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GET request of OkHttpUtils; the params go into the query string.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> implements HasParamsable {

    @Override
    public RequestCall build() {
        return new OtherRequest(null, null, "GET", appendParams(url, params), tag, params, headers, id).build();
    }

    protected String appendParams(String url, Map<String, String> params) {
        // With no url or no params, the url is used as given. Otherwise each entry is appended in
        // map order, with Uri encoding each key and value; for example, {q=a b} turns url into
        // url?q=a%20b.
        if (url == null || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }

    @Override
    public GetBuilder params(Map<String, String> params) {
        // Replaces the whole map, so later addParams calls write into the caller's map.
        this.params = params;
        return this;
    }

    @Override
    public GetBuilder addParams(String key, String val) {
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }
}
