// Stand-in for the Baidu Map SDK's GeoCoder (com.baidu.mapapi.search): turns addresses into points
// and points into addresses, answering from the small place table (PlaceTable) on the main thread;
// what the table lacks gets a RESULT_NOT_FOUND answer.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Looks up the address; false if the request could not be made. */
    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        PlaceTable.Place place = PlaceTable.geocode(option.city, option.address);
        final GeoCodeResult result = place == null ? new GeoCodeResult(null, option.address)
                : new GeoCodeResult(place.location, place.isDistrict() ? place.city + place.district : place.address);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Looks up what is at the point; false if the request could not be made. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        PlaceTable.Place nearest = PlaceTable.nearest(option.location);
        ReverseGeoCodeResult.AddressComponent detail = null;
        List<PoiInfo> pois = null;
        if (nearest != null) {
            detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = nearest.province;
            detail.city = nearest.city;
            detail.district = nearest.district;
            pois = new ArrayList<>();
            for (PlaceTable.Place p : PlaceTable.around(option.location)) {
                PoiInfo poi = new PoiInfo();
                poi.name = p.name;
                poi.address = p.address;
                poi.city = p.city;
                poi.location = p.location;
                pois.add(poi);
            }
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, detail, pois);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the coder; answers still pending are dropped. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
