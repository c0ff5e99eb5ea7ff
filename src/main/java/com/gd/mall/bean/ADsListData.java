/*
 * Wraps the advert list; getList returns null when no list was set.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 首页一组广告位
 */
public class ADsListData {
    private List<ADsListBean> list;

    public List<ADsListBean> getList() {
        return list;
    }

    public void setList(List<ADsListBean> list) {
        this.list = list;
    }
}
