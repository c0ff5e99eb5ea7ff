/*
 * Request for the banners of one self-run category, carrying the category id and name. The only
 * constructor sets both, so neither can be left out when building the request.
 */
package com.gd.mall.bean;

/**
 * 自营频道某分类的横幅：categoryId 分类，name 分类名
 */
public class SelfSupportBannerRequestBody {
    private String categoryId;
    private String name;

    public SelfSupportBannerRequestBody(String categoryId, String name) {
        this.categoryId = categoryId;
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
