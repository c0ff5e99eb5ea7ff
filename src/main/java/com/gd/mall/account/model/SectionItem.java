/*
 * Entry holder whose constructor sets the icon and name; value starts as null and is set later.
 */
package com.gd.mall.account.model;

/**
 * 个人中心的一个入口：图标、名称和右侧显示的值
 */
public class SectionItem {
    public int imgResourceID;
    public String name;
    public String value;

    public SectionItem(int imgResourceID, String name) {
        this.imgResourceID = imgResourceID;
        this.name = name;
    }
}
