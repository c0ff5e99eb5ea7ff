/*
 * Plain bean: count starts at 0 and attrs at null until set. getAttrs returns the stored list
 * itself, so changes made through it show up here.
 */
package com.gd.mall.productdetail;

import java.util.ArrayList;

/**
 * 规格弹窗的选择结果：数量和各项规格
 */
public class ChooseResult {
    private int count;
    private ArrayList<Attribute> attrs;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<Attribute> getAttrs() {
        return attrs;
    }

    public void setAttrs(ArrayList<Attribute> attrs) {
        this.attrs = attrs;
    }
}
