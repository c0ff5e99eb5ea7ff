/*
 * Builder capability for setting request parameters, as a whole map or one pair.
 */
package com.gd.mall.http.builder;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
