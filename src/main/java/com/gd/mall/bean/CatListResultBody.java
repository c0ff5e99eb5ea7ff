/*
 * One category node. children nests further CatListResultBody nodes, so a whole category tree can
 * be built from these.
 */
package com.gd.mall.bean;

import java.util.List;

public class CatListResultBody {
    public int catId;
    public int catOrder;
    public String catPath;
    public String image;
    public String listShow;
    public String name;
    public String propertyIds;
    public int parentId;
    public int state;
    public int dividend;

    public int goodsCount;

    public String typeId;
    public boolean hasChildren;

    public String type_name;

    /**
     * Each child has the same shape as this node, so a tree of any depth can be held.
     */
    public List<CatListResultBody> children;
}
