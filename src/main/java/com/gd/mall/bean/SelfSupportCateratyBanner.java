/*
 * Holds only the image URL of a self-run category's top banner.
 */
package com.gd.mall.bean;

/**
 * 自营分类顶部的横幅图
 */
public class SelfSupportCateratyBanner {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
