/*
 * Holds the item ids as a single string, together with an address id.
 */
package com.gd.mall.bean;

public class ShoppingCartFreightRequestBody {
    private String itemids;
    private int addrid;

    /**
     * There is no no-argument constructor, so both values come from here or from the setters.
     */
    public ShoppingCartFreightRequestBody(String itemids, int addrid) {
        this.itemids = itemids;
        this.addrid = addrid;
    }

    public String getItemids() {
        return itemids;
    }

    public void setItemids(String itemids) {
        this.itemids = itemids;

    }

    public int getAddrid() {
        return addrid;
    }

    public void setAddrid(int addrid) {
        this.addrid = addrid;

    }
}
