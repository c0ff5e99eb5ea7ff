/*
 * Holds one selectable product attribute: its name and the list of values offered for it, as read
 * by the SKU selection popup.
 */
package com.gd.mall.productdetail;

import java.util.ArrayList;

public class SkuAttributeGroup {
    private String name ;
    private ArrayList<String> values;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getValues() {
        return values;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }
}
