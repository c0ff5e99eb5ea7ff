/*
 * Converts objects to JSON text and back with one shared Gson instance.
 */
package com.gd.mall.utils;

import com.google.gson.Gson;

/**
 * 对象与 JSON 文本互转
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String objToJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * 文本不是合法 JSON 时返回 null
     */
    public static <T> T jsonToObj(String json, Class<T> cls) {
        try {
            // Parse and type-mismatch errors are caught and printed, so callers must check the
            // result for null.
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
