/*
 * Plain bean for one attribute and its choices; both fields are null until set, and getValues
 * returns the stored list itself.
 */
package com.gd.mall.productdetail;

import java.util.List;

/**
 * 商品的一项规格：attr 规格名，values 可选的值
 */
public class ProductChoose {
    private String attr;
    private List<String> values;

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public List<String> getValues() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }
}
