// Stand-in data for the Baidu Map SDK's search services (GeoCoder, SuggestionSearch): a small table
// of districts and places in a few cities, which those services answer from. Anything not in it
// has no result. Coordinates are approximate, in degrees.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {

    /** A row: a district (name equals district, address empty) or a place in one. */
    public static final class Place {
        public final String province;
        public final String city;
        public final String district;
        public final String name;
        public final String address;
        public final LatLng location;

        Place(String province, String city, String district, String name, String address, double lat, double lng) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.name = name;
            this.address = address;
            this.location = new LatLng(lat, lng);
        }

        public boolean isDistrict() {
            return name.equals(district);
        }
    }

    private static final List<Place> PLACES = new ArrayList<>();

    static {
        add("北京市", "北京市", "东城区", "东城区", "", 39.9288, 116.4160);
        add("北京市", "北京市", "东城区", "天安门", "北京市东城区东长安街", 39.9151, 116.4040);
        add("北京市", "北京市", "东城区", "王府井百货大楼", "北京市东城区王府井大街255号", 39.9147, 116.4172);
        add("北京市", "北京市", "东城区", "北京站", "北京市东城区毛家湾胡同甲13号", 39.9050, 116.4270);
        add("北京市", "北京市", "朝阳区", "朝阳区", "", 39.9219, 116.4436);
        add("北京市", "北京市", "朝阳区", "国贸商城", "北京市朝阳区建国门外大街1号", 39.9096, 116.4603);
        add("北京市", "北京市", "朝阳区", "三里屯太古里", "北京市朝阳区三里屯路19号", 39.9365, 116.4545);
        add("北京市", "北京市", "海淀区", "海淀区", "", 39.9599, 116.2981);
        add("北京市", "北京市", "海淀区", "中关村广场", "北京市海淀区中关村大街", 39.9841, 116.3077);
        add("上海市", "上海市", "黄浦区", "黄浦区", "", 31.2317, 121.4845);
        add("上海市", "上海市", "黄浦区", "南京路步行街", "上海市黄浦区南京东路", 31.2384, 121.4787);
        add("上海市", "上海市", "黄浦区", "外滩", "上海市黄浦区中山东一路", 31.2400, 121.4900);
        add("上海市", "上海市", "浦东新区", "浦东新区", "", 31.2215, 121.5447);
        add("上海市", "上海市", "浦东新区", "东方明珠", "上海市浦东新区世纪大道1号", 31.2397, 121.4998);
        add("广东省", "广州市", "天河区", "天河区", "", 23.1247, 113.3612);
        add("广东省", "广州市", "天河区", "天河城", "广州市天河区天河路208号", 23.1321, 113.3228);
        add("广东省", "广州市", "越秀区", "越秀区", "", 23.1290, 113.2668);
        add("广东省", "广州市", "越秀区", "北京路步行街", "广州市越秀区北京路", 23.1251, 113.2693);
        add("湖北省", "武汉市", "江汉区", "江汉区", "", 30.6010, 114.2706);
        add("湖北省", "武汉市", "江汉区", "武汉广场", "武汉市江汉区解放大道690号", 30.5836, 114.2742);
        add("湖北省", "武汉市", "武昌区", "武昌区", "", 30.5538, 114.3160);
        add("湖北省", "武汉市", "武昌区", "黄鹤楼", "武汉市武昌区蛇山西山坡特1号", 30.5446, 114.3020);
        add("辽宁省", "大连市", "中山区", "中山区", "", 38.9215, 121.6440);
        add("辽宁省", "大连市", "中山区", "大连友谊商城", "大连市中山区人民路8号", 38.9214, 121.6497);
    }

    /** A point farther than this from every row is in no known place. */
    private static final double REACH_METRES = 50000;
    /** Places this close to a point are listed around it. */
    private static final double NEARBY_METRES = 5000;

    private PlaceTable() {
    }

    private static void add(String province, String city, String district, String name, String address, double lat, double lng) {
        PLACES.add(new Place(province, city, district, name, address, lat, lng));
    }

    /** Names compared without their 省/市/区/县 suffix; an empty or null name matches nothing. */
    public static boolean sameName(String a, String b) {
        String x = bare(a);
        String y = bare(b);
        return x.length() > 0 && x.equals(y);
    }

    private static String bare(String name) {
        String s = name == null ? "" : name.trim();
        if (s.length() > 1 && "省市区县".indexOf(s.charAt(s.length() - 1)) >= 0) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * The row an address in a city names: a place whose name the address holds, else the district
     * it names, else (with no address) the city's first district; null if none.
     */
    public static Place geocode(String city, String address) {
        Place district = null;
        Place first = null;
        for (Place p : PLACES) {
            if (!sameName(city, p.city)) {
                continue;
            }
            if (first == null) {
                first = p;
            }
            if (address != null && !p.isDistrict() && address.contains(p.name)) {
                return p;
            }
            if (district == null && p.isDistrict() && address != null
                    && (sameName(address, p.district) || address.contains(p.district))) {
                district = p;
            }
        }
        if (district != null) {
            return district;
        }
        return address == null || address.trim().isEmpty() ? first : null;
    }

    /** The row nearest to point, or null when none is within reach. */
    public static Place nearest(LatLng point) {
        Place best = null;
        double bestDistance = REACH_METRES;
        for (Place p : PLACES) {
            double d = DistanceUtil.getDistance(point, p.location);
            if (d >= 0 && d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    /** The places (not districts) near point, nearest first. */
    public static List<Place> around(final LatLng point) {
        List<Place> result = new ArrayList<>();
        for (Place p : PLACES) {
            if (!p.isDistrict() && DistanceUtil.getDistance(point, p.location) <= NEARBY_METRES) {
                result.add(p);
            }
        }
        Collections.sort(result, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(DistanceUtil.getDistance(point, a.location), DistanceUtil.getDistance(point, b.location));
            }
        });
        return result;
    }

    /** Rows whose name or address holds keyword, those in city first. */
    public static List<Place> suggest(String city, String keyword) {
        List<Place> inCity = new ArrayList<>();
        List<Place> elsewhere = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty()) {
            return inCity;
        }
        String key = keyword.trim();
        for (Place p : PLACES) {
            if (p.name.contains(key) || p.address.contains(key)) {
                (sameName(city, p.city) ? inCity : elsewhere).add(p);
            }
        }
        inCity.addAll(elsewhere);
        return inCity;
    }
}
