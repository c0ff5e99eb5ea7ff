/*
 * Starts driving navigation to a destination. The shared entry, navigateWithGcj02, parses the
 * Baidu coordinates, then tries the Baidu Maps app, then Amap, then the Baidu web page, and stops
 * at the first that applies. Installation is checked by package name. Every route ends in
 * startView, which launches a VIEW intent and shows a toast if nothing handles it. Only the Amap
 * branch needs GCJ-02 coordinates, taken from the caller or converted from the Baidu pair.
 */
package com.gd.mall.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 导航到指定地点：装有百度地图时用百度地图（BD-09 坐标），否则装有高德地图时用高德地图（GCJ-02 坐标），
 * 都没有时在浏览器打开百度地图网页版。
 */
public class MapNavigator {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * @param latitude  百度坐标纬度
     * @param longitude 百度坐标经度
     * @param name      目的地名称或地址
     */
    public static void navigate(Context context, String latitude, String longitude, String name) {
        // Without separate GCJ-02 values, the Amap branch converts from the Baidu pair.
        navigateWithGcj02(context, latitude, longitude, null, null, name);
    }

    public static void openNavigation(Context context, String latitude, String longitude, String address) {
        navigate(context, latitude, longitude, address);
    }

    /**
     * 同时给出百度坐标和高德（GCJ-02）坐标；没有高德坐标时由百度坐标换算。
     */
    public static void navigateWithGcj02(Context context, String latitude, String longitude,
                                         String gcj02Lat, String gcj02Lng, String name) {
        double lat;
        double lng;
        try {
            // A null or non-numeric coordinate ends here with a toast and no navigation attempt.
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        } catch (Exception e) {
            Toast.makeText(context, "未能获取地址坐标，无法启动导航", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null name becomes empty, so the URIs never contain the text "null".
        String label = name == null ? "" : name;
        if (isInstalled(context, BAIDU_MAP_PACKAGE)) {
            // Baidu takes the BD-09 pair directly because coord_type is bd09ll.
            String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                    + "|name:" + label + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName();
            startView(context, uri, BAIDU_MAP_PACKAGE);
            return;
        }
        if (isInstalled(context, AMAP_PACKAGE)) {
            // gcj[0] is the latitude and gcj[1] the longitude, matching dlat and dlon.
            double[] gcj = parseOrConvert(gcj02Lat, gcj02Lng, lat, lng);
            String uri = "amapuri://route/plan/?dlat=" + gcj[0] + "&dlon=" + gcj[1]
                    + "&dname=" + Uri.encode(label) + "&dev=0&t=0&sourceApplication=" + context.getPackageName();
            startView(context, uri, AMAP_PACKAGE);
            return;
        }
        // The web fallback is started with no target package, so any installed browser can open
        // it.
        String web = "http://api.map.baidu.com/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(label) + "&mode=driving&coord_type=bd09ll&output=html&src="
                + context.getPackageName();
        startView(context, web, null);
    }

    private static double[] parseOrConvert(String gcj02Lat, String gcj02Lng, double bdLat, double bdLng) {
        // Both values must be present and numeric; if either is missing or malformed, the Baidu
        // pair is converted instead.
        if (!TextUtils.isEmpty(gcj02Lat) && !TextUtils.isEmpty(gcj02Lng)) {
            try {
                return new double[]{Double.parseDouble(gcj02Lat), Double.parseDouble(gcj02Lng)};
            } catch (NumberFormatException ignored) {
            }
        }
        return bd09ToGcj02(bdLat, bdLng);
    }

    /**
     * 百度坐标（BD-09）换算为国测局坐标（GCJ-02）
     */
    private static double[] bd09ToGcj02(double bdLat, double bdLng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = bdLng - 0.0065;
        double y = bdLat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * xPi);
        // Returns the latitude first and then the longitude, the same order parseOrConvert uses.
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void startView(Context context, String uri, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (packageName != null) {
            // Pinning the package makes the map app, not a chooser, handle its own URI.
            intent.setPackage(packageName);
        }
        // NEW_TASK lets a non-activity context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可用的地图应用", Toast.LENGTH_SHORT).show();
        }
    }
}
