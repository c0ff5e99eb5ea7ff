package com.gd.mall.http.request;

import com.gd.mall.http.call.PostRequest;
import com.gd.mall.http.call.Request;

import okhttp3.t;

public class PostBuilder extends RequestBuilder<PostBuilder> {

    private String content;
    private t mediaType;
    private boolean json;

    public PostBuilder setContent(String content) {
        this.content = content;
        return this;
    }

    public PostBuilder setMediaType(t mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public PostBuilder setJson(boolean json) {
        this.json = json;
        return this;
    }

    public Request build() {
        return new PostRequest(url,tag,headers,params,content,mediaType,timeout,json).build();
    }
}
