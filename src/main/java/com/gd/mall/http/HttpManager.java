/*
 * Central HTTP entry point: one process-wide instance wraps an OkHttpClient and a Platform whose
 * executor delivers results. Static factory methods hand out request builders, and the built
 * Request goes to enqueue. enqueue runs the call on OkHttp, rejects canceled or unvalidated
 * responses, parses the body through the callback, and hands the outcome to deliverSuccess or
 * deliverFailure. For requests whose config is marked encrypted, deliverSuccess Base64-decodes and
 * DES-decrypts the JSON "data" field first. Both delivery paths call onFailure or onSuccess and
 * then onAfter through the dispatcher.
 */
package com.gd.mall.http;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.gd.mall.http.callback.HttpCallback;
import com.gd.mall.http.call.Request;
import com.gd.mall.http.platform.Platform;
import com.gd.mall.http.request.FormRequestBuilder;
import com.gd.mall.http.request.GetBuilder;
import com.gd.mall.http.request.PostBuilder;
import com.gd.mall.utils.DesUtils;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpManager {

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private volatile static HttpManager instance;
    private OkHttpClient okHttpClient;
    private Platform dispatcher;

    public HttpManager(OkHttpClient okHttpClient) {
        // A null client selects a default one with a Stetho network interceptor and 20-second
        // read, write and connect timeouts.
        if (okHttpClient == null) {
            StethoInterceptor extInt = new StethoInterceptor();
            this.okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(extInt)
                    .readTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                    .connectTimeout(20 * 1000, TimeUnit.MILLISECONDS)
                    .build();
        } else {
            this.okHttpClient = okHttpClient;
        }
        dispatcher = Platform.get();
    }

    /**
     * Only the client passed on the very first call is used; later calls return the existing
     * instance and ignore their argument.
     */
    public static HttpManager getInstance(OkHttpClient client) {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager(client);
                }
            }
        }
        return instance;
    }
    /**
     * Passes null, so calling this first builds the default client.
     */
    public static HttpManager getInstance() {
        return HttpManager.getInstance(null);
    }

    public Executor getExecutor() {
        return dispatcher.callbackExecutor();
    }

    public OkHttpClient getClient() {
        return okHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostBuilder post() {
        return new PostBuilder();
    }
    /**
     * put and putForm both return a FormRequestBuilder, just as post and postString both return a
     * PostBuilder.
     */
    public static FormRequestBuilder put() {
        return new FormRequestBuilder();
    }

    public static PostBuilder postString() {
        return new PostBuilder();
    }

    public static FormRequestBuilder putForm() {
        return new FormRequestBuilder();
    }

    public void enqueue(final Request request, HttpCallback callback) {
        // A null callback is replaced by HttpCallback.DEFAULT, so calls from here never hit the
        // null checks in the deliver methods.
        final HttpCallback finalCallback = callback == null ? HttpCallback.DEFAULT : callback;
        // The id is read once so every delivery for this request reports the same value.
        final int id = request.getConfig().getId();
        request.call().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                deliverFailure(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call canceled after its response arrived is still reported as a failure,
                    // with the message "Canceled!".
                    if (call.isCanceled()) {
                        deliverFailure(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    // The callback decides acceptance; a rejection becomes an IOException carrying
                    // the HTTP status code.
                    if (!finalCallback.validate(response, id)) {
                        deliverFailure(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        return;
                    }
                    final Object o = finalCallback.parse(response, id);
                    deliverSuccess(request, o, finalCallback, id);
                } catch (Exception e) {
                    deliverFailure(call, e, finalCallback, id);
                } finally {
                    // The body is closed on every path, so parse must finish reading it before it
                    // returns.
                    if (null != response.body()) {
                        response.body().close();
                    }
                }
            }
        });

    }

    /**
     * On the dispatcher, the callback receives onFailure first, then the message is logged, then
     * onAfter runs.
     */
    private void deliverFailure(final Call call, final Exception e, final HttpCallback callback, final int id) {
        if (callback == null) return;
        dispatcher.execute(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(call, e, id);
                Log.i("okhttp", "请求失败：" + e.getMessage());
                callback.onAfter(id);
            }
        });
    }

    private void deliverSuccess(Request request, Object o, final HttpCallback callback, final int id) {
        if (callback == null) return;
        //解析接口返回的base64加密的数据
        if (request.getConfig().isEncrypted()) {
            JSONObject jsonObject = JSONObject.parseObject(o.toString());
            if (jsonObject != null) {
                Object data = jsonObject.get("data");
                if (data != null) {
                    try {//尝试解密，失败则原样返回
                        byte[] decodeBytes = Base64.decode(data.toString(), Base64.DEFAULT);
                        // Decode or decrypt errors are swallowed by the outer catch and leave o
                        // unchanged.
                        if (decodeBytes != null && decodeBytes.length > 0) {
                            String decryptStr = DesUtils.decryptBytes(decodeBytes);
                            // An empty decrypted string also leaves o unchanged.
                            if (!TextUtils.isEmpty(decryptStr)) {
                                try {//尝试解析下，失败则作为字符串返回
                                    if (decryptStr.startsWith("[")) {//解密后的结果是json数组
                                        JSONArray arr = JSONArray.parseArray(decryptStr);
                                        if (arr != null)
                                            jsonObject.put("data", arr);
                                    } else if (decryptStr.startsWith("{")) {//解密后的结果是json对象
                                        JSONObject jsonObj = JSONObject.parseObject(decryptStr);
                                        if (jsonObj != null)
                                            jsonObject.put("data", jsonObj);
                                    } else {
                                        jsonObject.put("data", decryptStr);
                                    }
                                } catch (Exception e) {
                                    jsonObject.put("data", decryptStr);
                                }
                                // The result handed on becomes the re-serialized JSON text with
                                // the replaced data field.
                                o = jsonObject.toJSONString();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        // A final copy is needed so the anonymous Runnable can capture the possibly rewritten
        // value.
        final Object result = o;
        dispatcher.execute(new Runnable() {
            @Override
            public void run() {
                Log.i("okhttp", "返回结果：" + result.toString());
                callback.onSuccess(result, id);
                callback.onAfter(id);
            }
        });
    }

}
