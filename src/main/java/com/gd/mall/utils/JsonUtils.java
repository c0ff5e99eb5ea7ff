/*
 * Wraps one lazily built Gson, set to read and write dates as yyyy-MM-dd'T'HH:mm:ss, behind static
 * to/from JSON helpers, and offers a plain org.json parse that throws JSONException on malformed
 * text.
 */
package com.gd.mall.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    private static Gson gson = null;

    /**
     * 通过单例获取gson对象
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
        }
        return gson;
    }


    public static String toJson2(Object object) {
        return getGson().toJson(object);
    }

    public static <T> T fromJson3(String json, Class<T> tClass) {
        return getGson().fromJson(json, tClass);
    }

    /**
     * Use this Type overload for generic targets such as lists, which a Class cannot describe.
     */
    public static <T> T fromJson2(String value, Type type) {
        return getGson().fromJson(value, type);
    }

    public static JSONObject parseJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }
}
