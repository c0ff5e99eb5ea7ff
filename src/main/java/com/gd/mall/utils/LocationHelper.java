/*
 * Wraps a Baidu LocationClient set up for high-accuracy bd09ll fixes with address data every 3
 * seconds. requestLocation registers either the caller's listener or a default one, then starts
 * the client. The default listener saves province, city and district into SettingsPreferences,
 * stores the coordinates in the static lastLatLng shared by every instance, and stops the client
 * once a province arrives. start and stop take the per-instance lock and check isStarted, so
 * repeated calls neither restart nor double-stop the client.
 */
package com.gd.mall.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.gd.mall.application.MyApplication;

/**
 * 百度定位帮助类
 */
public class LocationHelper {
    /**
     * Set only by the default listener. Null until its first fix that is not a server, network or criteria error.
     */
    public static LatLng lastLatLng;

    /**
     * True for a server, network or criteria error, which carries no position.
     */
    public static boolean isError(BDLocation location) {
        int type = location.getLocType();
        return type == BDLocation.TypeServerError || type == BDLocation.TypeNetWorkException
                || type == BDLocation.TypeCriteriaException;
    }

    private LocationClient locationClient = null;    //定位服务客户端
    private LocationClientOption locationOption;    //定位参数
    private Object lock = new Object();        //并发锁

    /**
     * Field initializers, including the lock and the default listener, run before this body, so
     * the lock is ready here; options are built once and applied before any start.
     */
    public LocationHelper(Context context){
        synchronized (lock) {
            if(locationClient == null){
                locationClient = new LocationClient(context);
                locationClient.setLocOption(getLocationOption());
            }
        }
    }
    /**
     * 默认监听：保存省市区和坐标，取到省份后停止定位
     */
    private BDAbstractLocationListener locationListener = new BDAbstractLocationListener(){

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Null results and server, network or criteria errors are dropped. Other types still
            // reach the code below and overwrite the saved values.
            if (bdLocation == null || isError(bdLocation)) {
                return;
            }
            String currentProvince = bdLocation.getProvince();
            String currentCity = bdLocation.getCity();
            String currentRegion = bdLocation.getDistrict();
            SettingsPreferences preferences = SettingsPreferences.getInstance(MyApplication.getInstance());
            preferences.putString("province", currentProvince);
            preferences.putString("city", currentCity);
            preferences.putString("region", currentRegion);
            // Static, so a fix from any helper instance replaces the value every reader sees.
            lastLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());

            // An empty province leaves the client running, so the 3 second scan keeps delivering
            // fixes until one carries a province.
            if (!TextUtils.isEmpty(currentProvince)) {
                stop();
            }
        }
    };

    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        // A null listener is ignored and reported as false; requestLocation never passes null,
        // since it substitutes the default.
        if(listener != null){
            locationClient.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    /**
     * 获取定位参数
     *
     * @return 定位参数
     */
    public LocationClientOption getLocationOption() {
        if (locationOption == null) {
            locationOption = new LocationClientOption();
            locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
            locationOption.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
            // 3000 ms between fixes; the default listener relies on these repeats to retry until a
            // province arrives.
            locationOption.setScanSpan(3000);//设置扫描间隔
            locationOption.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            locationOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
            locationOption.setNeedDeviceDirect(false);//可选，是否需要设备方向结果
            locationOption.setLocationNotify(false);//可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
            locationOption.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            locationOption.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
            locationOption.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
            locationOption.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
            locationOption.setOpenGps(true);//可选，默认false，设置是否开启Gps定位
            locationOption.setIsNeedAltitude(false);//可选，默认false，设置定位时是否需要海拔信息，默认不需要，除基础定位版本都可用
        }
        return locationOption;
    }
    /**
     * 开始定位
     */
    public void start() {
        synchronized (lock) {
            if(locationClient != null && !locationClient.isStarted()){
                locationClient.start();
            }
        }
    }

    /**
     * 停止定位
     */
    public void stop(){
        synchronized (lock) {
            if(locationClient != null && locationClient.isStarted()){
                locationClient.stop();
            }
        }
    }
    /** 发起定位，通知，如果没有传递监听，就用默认的
     * @param listener 定位监听，可为null
     */
    public void requestLocation(BDAbstractLocationListener listener) {
        // Each call registers the listener again before starting; start() does nothing if the
        // client is already running.
        if(listener == null) {
            registerListener(locationListener);
        } else {
            registerListener(listener);
        }
        start();
    }
}
