// Stand-in for the Baidu Location SDK's LocationClient (com.baidu.location): there is no location
// service here, so the position reported is the one a setting gives: the system property
// "baidu.location" = "lat,lng,province,city,district" (default: Beijing, 东城区). A setting that is
// not in that form (e.g. "none") makes every fix a TypeServerError. While started, the client
// reports a fix to every registered listener on the main thread: at once, then every scan span
// (if it is at least 1000 ms).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String LOCATION_PROPERTY = "baidu.location";
    private static final String DEFAULT_LOCATION = "39.915,116.404,北京市,北京市,东城区";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /** The context is not needed: no location service is bound. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",", -1);
        try {
            if (parts.length != 5) {
                throw new NumberFormatException("expected lat,lng,province,city,district");
            }
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
        } catch (NumberFormatException e) {
            location.setLocType(BDLocation.TypeServerError);
            return location;
        }
        location.setLocType(option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.isNeedAddress) {
            location.setProvince(parts[2].trim());
            location.setCity(parts[3].trim());
            location.setDistrict(parts[4].trim());
        }
        return location;
    }
}
