/*
 * Wraps a list of NavData nodes in one private field; the getter and setter pass the same list
 * reference, copying nothing.
 */
package com.gd.mall.bean;

import java.util.List;

public class NewSelfSupportTabResultBody {
    private List<NavData> navigationTag ;
    public List<NavData> getNavigationTag() {
        return navigationTag;
    }
    public void setNavigationTag(List<NavData> navigationTag) {
        this.navigationTag = navigationTag;
    }

}
