// Stand-in for the Baidu Map SDK (com.baidu.mapapi): SDK start-up. The stand-ins need no key and
// no service, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
    }
}
