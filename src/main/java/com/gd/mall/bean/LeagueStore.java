/*
 * Holds one league store record with snake_case field names, unlike the camelCase names in
 * LeagueBean, so mapping between the two means renaming fields. create_at and update_at are longs.
 * Positions appear twice, as gcj02Lat and gcj02Lng and as local_x and local_y, all kept as
 * strings.
 */
package com.gd.mall.bean;

public class LeagueStore {
    public String attr;
    public int cityid;
    public long create_at;
    public String gcj02Lat;
    public String gcj02Lng;
    public String id_img;
    public String id_number;
    public int is_referer;
    public String local_x;
    public String local_y;
    public int member_id;
    public String name;
    public String not_pass_reason;
    public int provinceid;
    public int regionid;
    public String shop_img;
    public String sn;
    public int status;
    public String store_banner_img;
    public long update_at;
    public String tel;
    public String license_img;
    public int league_id;
    public String league_name;
}
