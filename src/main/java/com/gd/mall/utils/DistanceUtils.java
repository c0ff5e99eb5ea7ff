/*
 * Computes the great-circle distance between two longitude/latitude points on a sphere and formats
 * metres as text.
 */
package com.gd.mall.utils;

import java.text.DecimalFormat;

/**
 * 两个经纬度之间的距离
 */
public class DistanceUtils {

    /**
     * The radius is in metres, so calculateDistance returns metres.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间的球面距离（米）
     */
    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // Uses the haversine form: a and b are the latitude and longitude differences in radians,
        // and s is the central angle, so identical points give 0.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 米数显示：不足 1000 米为 "851米"，否则为 "1.53千米"
     */
    public static String formatDistance(double meters) {
        // The check runs on the unrounded value, so 999.6 prints as "1000米" while 1000 prints as
        // "1.00千米".
        if (meters >= 1000) {
            return new DecimalFormat("0.00").format(meters / 1000) + "千米";
        }
        return new DecimalFormat("0").format(meters) + "米";
    }
}
