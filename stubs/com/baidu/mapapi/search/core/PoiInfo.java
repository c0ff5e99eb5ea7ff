// Stand-in for the Baidu Map SDK (com.baidu.mapapi.search): a place of interest.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
