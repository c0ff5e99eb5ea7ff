package com.gd.mall.utils;

import android.os.Environment;

/**
 * 分享用的本地图片
 */
public class QRImageUtil {

    /**
     * 启动时由 QrCodeHelper.saveResourceToFile 写出的应用图标，分享没有网络图片时使用。
     */
    public static final String LOGO_URL = Environment.getExternalStorageDirectory()
            + "/ShopApp_temp/ShopApp.jpg";
}
