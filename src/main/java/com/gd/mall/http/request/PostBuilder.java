/*
 * Collects a POST body string, its media type and a flag alongside the shared url, headers and
 * params, then builds a PostRequest from them. body, content and setContent are interchangeable,
 * and encrypted sets the same flag as setJson.
 */
package com.gd.mall.http.request;

import com.gd.mall.http.call.PostRequest;
import com.gd.mall.http.call.Request;

import okhttp3.MediaType;

public class PostBuilder extends RequestBuilder<PostBuilder> {

    private String content;
    private MediaType mediaType;
    /**
     * Passed as the last argument of PostRequest; setJson and encrypted both write it.
     */
    private boolean json;

    public PostBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public PostBuilder setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostBuilder setJson(boolean json) {
        this.json = json;
        return this;
    }

    public PostBuilder body(String content) {
        return setContent(content);
    }

    public PostBuilder content(String content) {
        return setContent(content);
    }

    public PostBuilder mediaType(MediaType mediaType) {
        return setMediaType(mediaType);
    }

    /**
     * The body is DES-encrypted and the data field of the answer is decrypted (same flag as setJson).
     */
    public PostBuilder encrypted(boolean encrypted) {
        return setJson(encrypted);
    }

    /**
     * Fields never set reach PostRequest as null, false or 0.
     */
    public Request build() {
        return new PostRequest(url,tag,headers,params,content,mediaType,timeout,json).build();
    }
}
