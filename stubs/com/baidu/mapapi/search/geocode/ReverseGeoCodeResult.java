// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search): what is at a point: its province, city
// and district, and the places around it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {

    private final LatLng location;
    private final AddressComponent addressDetail;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(LatLng location, AddressComponent addressDetail, List<PoiInfo> poiList) {
        this.location = location;
        this.addressDetail = addressDetail;
        this.poiList = poiList;
        error = addressDetail == null ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    public LatLng getLocation() {
        return location;
    }

    /** Province, city and district, or null when nothing is known there. */
    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /** Places around the point, nearest first; null when nothing is known there. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }

    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }
}
