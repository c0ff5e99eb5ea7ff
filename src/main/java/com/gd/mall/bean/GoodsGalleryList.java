/*
 * Holds one gallery picture's large-image address; it is Serializable, with a computed default
 * serialVersionUID.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 商品相册中的一张图，big 为大图地址
 */
public class GoodsGalleryList implements Serializable {
    private String big;

    public String getBig() {
        return big;
    }

    public void setBig(String big) {
        this.big = big;
    }
}
