/*
 * Holds an id, a name and a list of Region entries. Region is an inner class, so each instance is
 * bound to an enclosing LandRegionsInfo.
 */
package com.gd.mall.bean;

import java.util.List;

public class LandRegionsInfo
{
    public int id;
    public String name;
    public List<Region> regions;

    public class Region
    {
        public int cod;
        public int landRegionsId;
        public String localName;
        public int pRegionId;
        public int regionGrade;
        public int regionId;
        public String regionPath;
        public String zipcode;
    }
}
