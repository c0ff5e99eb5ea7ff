/*
 * Holds one parent region id for a region query.
 */
package com.gd.mall.bean;

public class RegionInfoRequestBody {

    private int pRegionId;

    /**
     * Leaves pRegionId at 0. The accessors use a lowercase p to match the field.
     */
    public RegionInfoRequestBody() {
    }

    public RegionInfoRequestBody(int pRegionId) {
        this.pRegionId = pRegionId;
    }

    public int getpRegionId() {
        return pRegionId;
    }

    public void setpRegionId(int pRegionId) {
        this.pRegionId = pRegionId;
    }
}
