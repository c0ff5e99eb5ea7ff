/*
 * Plain bean holding a name and value pair, both null until set; equals is not overridden, so two
 * equal pairs are still different objects.
 */
package com.gd.mall.productdetail;

/**
 * 选定的一项规格：name 规格名，value 选中的值
 */
public class Attribute {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
