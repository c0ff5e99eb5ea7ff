/*
 * Holds a list of KeyValuePair items and a separate count, which is set on its own and not derived
 * from the list size.
 */
package com.gd.mall.productdetail;

import java.util.ArrayList;

public class ProductSpec {

    public ArrayList<KeyValuePair> getItems() {
        return items;
    }

    public void setItems(ArrayList<KeyValuePair> items) {
        this.items = items;
    }

    private ArrayList<KeyValuePair> items;

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
