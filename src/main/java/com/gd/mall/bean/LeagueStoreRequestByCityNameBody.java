/*
 * Holds paging values and four optional location name filters for a store lookup; the constructor
 * sets only paging, so each name filter stays null until assigned.
 */
package com.gd.mall.bean;

public class LeagueStoreRequestByCityNameBody {

    /**
     * pageNo:页数
     * pageSize:每页的条数
     * provinceName:省名称
     */
    public int pageNo;
    public int pageSize;
    public String provinceName;
    public String leagueName;
    public String regionName;
    public String cityName;

    public LeagueStoreRequestByCityNameBody(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

}
