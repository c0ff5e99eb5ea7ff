/*
 * Holds one carousel slide: an image, a link, a title, a target goods id and a public background
 * color.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 轮播图的一页：targetId 不为 -1 时打开该商品，否则有 link 时打开链接；bgColor 为背景色
 */
public class SlideProduct implements Serializable {
    private String imgUrl;
    private String link;
    private String title;
    /**
     * Starts at -1, which means there is no goods target; a slide built with the two-argument
     * constructor keeps -1 and so opens its link.
     */
    private int targetId = -1;
    /**
     * bgColor is a public int with no accessors, and it defaults to 0.
     */
    public int bgColor;

    public SlideProduct() {
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public SlideProduct(String imgUrl, String link) {
        this.imgUrl = imgUrl;
        this.link = link;
    }
}
