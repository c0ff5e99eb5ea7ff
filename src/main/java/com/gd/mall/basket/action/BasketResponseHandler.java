/*
 * Base HTTP callback for basket requests. The parse step reads the body as a string and posts a
 * BasketSelfRefPointClosedEvent on the default EventBus when "resCode" equals
 * BaseResultNew.RESULT_STORE_CLOSED_CODE. It then returns the raw JSON, which onSuccess hands to
 * the subclass's parseBasketResponse(String, int).
 */
package com.gd.mall.basket.action;

import com.alibaba.fastjson.JSONObject;
import com.gd.mall.basket.event.BasketSelfRefPointClosedEvent;
import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.http.callback.HttpCallback;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Response;

public abstract class BasketResponseHandler extends HttpCallback {

    @Override
    public Object parseResponse(Response response, int id) throws Exception {
        return parseBasketResponse(response, id);
    }

    public String parseBasketResponse(Response response, int id) throws IOException {
        // The body can be consumed only once, so every later step works on this string.
        String json = response.body().string();

        JSONObject jo = JSONObject.parseObject(json);
        if (jo != null) {
            Integer errcode = jo.getInteger("resCode");
            // 30005: the selected self pickup point has been closed
            if (errcode != null && errcode == BaseResultNew.RESULT_STORE_CLOSED_CODE) {
                EventBus.getDefault().post(new BasketSelfRefPointClosedEvent());
            }
        }
        return json;
    }

    /**
     * The JSON string read by parseResponse, delivered on the main thread.
     */
    @Override
    public void onSuccess(Object response, int id) {
        // The cast selects the abstract String overload, not the Response overload above.
        parseBasketResponse((String) response, id);
    }

    public abstract void parseBasketResponse(String response, int id);
}
