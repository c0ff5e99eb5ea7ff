package com.gd.mall.http.request;

import android.text.TextUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A request with any HTTP method (GET, HEAD, PUT, DELETE, PATCH …). The body is requestBody, or
 * else content as plain text; a method that needs a body and has none sends an empty one.
 */
public class OtherRequest {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    final RequestBody requestBody;
    final String content;
    final String method;
    final String url;
    final Object tag;
    final Map<String, String> params;
    final Map<String, String> headers;
    final int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        return (RequestCall) new RequestCall(this).build();
    }

    RequestBody createBody() {
        if (requestBody != null) {
            return requestBody;
        }
        if (!TextUtils.isEmpty(content)) {
            return RequestBody.create(MEDIA_TYPE_PLAIN, content);
        }
        if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
            return RequestBody.create(null, new byte[0]);
        }
        return null;
    }
}
