/*
 * Holds mutable key and value strings and renders them as key:value; an unset field prints as
 * null, e.g. null:5.
 */
package com.gd.mall.productdetail;

public class KeyValuePair {

    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return key + ":" + value;
    }
}
