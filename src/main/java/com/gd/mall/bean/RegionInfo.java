/*
 * One node in the province, city and district tree, linked to its parent by id; it is
 * Serializable, so it can be placed in a Bundle or Intent.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 省/市/区一级；regionId 为 -1 表示全国，pRegionId 为上级的 id
 */
public class RegionInfo implements Serializable {
    /**
     * An int, so an unset id reads 0, which is distinct from the -1 used for the whole country.
     */
    private int regionId;
    private int pRegionId;
    private String localName;

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getpRegionId() {
        return pRegionId;
    }

    public void setpRegionId(int pRegionId) {
        this.pRegionId = pRegionId;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }
}
