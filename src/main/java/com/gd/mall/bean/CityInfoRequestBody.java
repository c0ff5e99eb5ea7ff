/*
 * Body holding a single integer pRegionId, which stays 0 under the empty constructor.
 */
package com.gd.mall.bean;

public class CityInfoRequestBody {
    private int pRegionId;

    public CityInfoRequestBody() {
    }

    public CityInfoRequestBody(int pRegionId) {
        this.pRegionId = pRegionId;
    }

    /**
     * The accessors are named getpRegionId and setpRegionId.
     */
    public int getpRegionId() {
        return pRegionId;
    }

    public void setpRegionId(int pRegionId) {
        this.pRegionId = pRegionId;
    }
}
