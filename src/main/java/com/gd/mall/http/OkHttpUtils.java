package com.gd.mall.http;

import com.gd.mall.http.builder.GetBuilder;

/**
 * Entry for plain requests (such as a file download) that need none of the mall API's headers.
 */
public class OkHttpUtils {

    public static GetBuilder get() {
        return new GetBuilder();
    }
}
