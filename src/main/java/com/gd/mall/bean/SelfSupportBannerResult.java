/*
 * Reply for one category's banners: the BaseResult fields plus the list of Banner entries in data.
 */
package com.gd.mall.bean;

/**
 * 自营频道某分类的横幅；name 由客户端记下请求所属的分类
 */
public class SelfSupportBannerResult extends BaseResult {
    private java.util.List<SelfSupportBannerResultBody.Banner> data;
    /**
     * name is a client-side label, set through setName, that ties this reply to the category it
     * was requested for.
     */
    private String name;

    public java.util.List<SelfSupportBannerResultBody.Banner> getData() {
        return data;
    }

    public void setData(java.util.List<SelfSupportBannerResultBody.Banner> data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
