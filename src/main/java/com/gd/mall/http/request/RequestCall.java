package com.gd.mall.http.request;

import com.gd.mall.http.call.Request;

/**
 * The sendable form of an OtherRequest; execute(callback) goes through HttpManager like every
 * other request.
 */
public class RequestCall extends Request {

    private final OtherRequest otherRequest;

    public RequestCall(OtherRequest otherRequest) {
        super(otherRequest.url, otherRequest.tag, otherRequest.headers, 0, false, otherRequest.id);
        this.otherRequest = otherRequest;
    }

    @Override
    protected okhttp3.Request buildRequest(okhttp3.Request.Builder builder) {
        return builder.method(otherRequest.method, otherRequest.createBody()).build();
    }
}
