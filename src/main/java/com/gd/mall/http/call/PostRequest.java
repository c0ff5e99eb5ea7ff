package com.gd.mall.http.call;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A POST request: the content string in the given media type (JSON by default), or else the
 * parameters as a form. With json set, the body is the DES-encrypted one and so is the data field
 * of the answer.
 */
public class PostRequest extends Request {

    private static final MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");

    private final Map<String, String> params;
    private final String content;
    private final MediaType mediaType;

    public PostRequest(String url, Object tag, Map<String, String> headers, Map<String, String> params,
                       String content, MediaType mediaType, int timeout, boolean json) {
        super(url, tag, headers, timeout, json, 0);
        this.params = params;
        this.content = content;
        this.mediaType = mediaType;
    }

    @Override
    protected okhttp3.Request buildRequest(okhttp3.Request.Builder builder) {
        RequestBody body;
        if (content != null) {
            body = RequestBody.create(mediaType == null ? DEFAULT_MEDIA_TYPE : mediaType, content);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
                }
            }
            body = form.build();
        }
        return builder.post(body).build();
    }
}
