package com.gd.mall.http.callback;

/**
 * Callback whose answer is the body text; override onSuccess/onFailure or onResponse/onError.
 */
public abstract class HttpCallback2 extends HttpCallback<String> {
}
