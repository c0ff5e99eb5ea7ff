/*
 * Serializable banner record: imgUrl feeds the banner image, and goodsId picks the detail screen
 * opened on tap.
 */
package com.gd.mall.farmProduct;

import java.io.Serializable;

public class FarmProductBanners implements Serializable {
    public String storeId;
    public String url;
    public String tip;
    public String imgUrl;
    public String goodsId;
    public String catId;
}
