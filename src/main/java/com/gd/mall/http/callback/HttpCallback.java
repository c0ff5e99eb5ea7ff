package com.gd.mall.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callback of one request. HttpManager calls validate and parse on the OkHttp thread, then
 * onSuccess or onFailure and at last onAfter on the main thread. By default the answer is the body
 * as text, onSuccess hands it to onResponse and onFailure hands the error to onError.
 */
public abstract class HttpCallback<T> {

    public static final HttpCallback DEFAULT = new HttpCallback() {
    };

    /**
     * Only a 2xx answer is parsed; any other code is delivered as a failure.
     */
    public boolean validate(Response response, int id) {
        return response.isSuccessful();
    }

    public T parse(Response response, int id) throws Exception {
        return parseResponse(response, id);
    }

    @SuppressWarnings("unchecked")
    public T parseResponse(Response response, int id) throws Exception {
        return (T) response.body().string();
    }

    public void onSuccess(T response, int id) {
        onResponse(response, id);
    }

    public void onFailure(Call call, Exception e, int id) {
        onError(call, e, id);
    }

    public void onResponse(T response, int id) {
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onAfter(int id) {
    }
}
