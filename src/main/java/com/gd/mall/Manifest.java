/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.gd.mall;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.gd.mall.permission.JPUSH_MESSAGE";
    }
}
