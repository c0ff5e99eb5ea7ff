package com.gd.mall;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.gd.mall";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 302;
    public static final String VERSION_NAME = "3.0.2";
    public static final int VERSION_TYPE = 1;
    public static final String SIGN_MORE_ADDRESS = "http://m.shop.example/api/web/personal/wheelSurfPassport?type=3&sid=";
    public static final int SIGN_COUNT = 10;
    public static final String NOTIFY_URL = "http://m.shop.example/remindList?";
    public static final String RED_PACKET_SERVER_ADDRESS = "http://ffl.bonus.example";
    public static final String SERVER_ADDRESS = "http://api.shop.example";
    public static final String GOODS_DIALOG_URL = "http://m.shop.example/recommend/index.html";
}
