/*
 * Wraps an OrderPostInfo list whose field is package-private, so same-package code can bypass the
 * accessors.
 */
package com.gd.mall.bean;

import java.util.List;

public class OrderPostInfoData {

    public OrderPostInfoData(){

    }

    List<OrderPostInfo> list;

    public List<OrderPostInfo> getList() {
        return list;
    }

    public void setList(List<OrderPostInfo> list) {
        this.list = list;
    }
}
