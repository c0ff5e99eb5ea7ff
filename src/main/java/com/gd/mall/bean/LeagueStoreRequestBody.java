/*
 * Holds paging and filter values for a league store list request.
 */
package com.gd.mall.bean;

public class LeagueStoreRequestBody
{
    public int pageSize;
    public int pageNo;
    public String cityId; //城市ID
    public String provinceId;
    public String regionId;
    public String leagueName;//联盟名称

    /**
     * Sets only the paging values; cityId, provinceId, regionId and leagueName stay null until
     * assigned, and the ids are strings rather than ints.
     */
    public LeagueStoreRequestBody(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
