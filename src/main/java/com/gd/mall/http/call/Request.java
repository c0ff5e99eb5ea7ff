package com.gd.mall.http.call;

import com.gd.mall.http.HttpManager;
import com.gd.mall.http.callback.HttpCallback;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * One HTTP request built by a builder: it makes the OkHttp request once (build) and sends it
 * through HttpManager, which parses the answer and hands it to the callback on the main thread.
 */
public abstract class Request {

    private final String url;
    private final Object tag;
    private final Map<String, String> headers;
    private final int timeout;
    private final Config config;
    private okhttp3.Request request;
    private Call call;

    protected Request(String url, Object tag, Map<String, String> headers, int timeout, boolean encrypted, int id) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;
        this.timeout = timeout;
        this.config = new Config(id, encrypted);
    }

    /**
     * Sets the method and the body on a builder that already has the url, tag and headers.
     */
    protected abstract okhttp3.Request buildRequest(okhttp3.Request.Builder builder);

    public Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        request = buildRequest(builder);
        return this;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The OkHttp call, made once; a request with its own timeout gets a client copy with it.
     */
    public Call call() {
        if (call == null) {
            if (request == null) {
                build();
            }
            OkHttpClient client = HttpManager.getInstance().getClient();
            if (timeout > 0) {
                client = client.newBuilder()
                        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .readTimeout(timeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                        .build();
            }
            call = client.newCall(request);
        }
        return call;
    }

    /**
     * Sends the request in the background; the callback runs on the main thread.
     */
    public void execute(HttpCallback callback) {
        HttpManager.getInstance().enqueue(this, callback);
    }

    public void enqueue(HttpCallback callback) {
        execute(callback);
    }

    /**
     * What HttpManager needs to know when the answer comes: the request id handed to the callback
     * and whether the answer's data field is DES-encrypted.
     */
    public static class Config {
        private final int id;
        private final boolean encrypted;

        public Config(int id, boolean encrypted) {
            this.id = id;
            this.encrypted = encrypted;
        }

        public int getId() {
            return id;
        }

        public boolean isEncrypted() {
            return encrypted;
        }
    }
}
