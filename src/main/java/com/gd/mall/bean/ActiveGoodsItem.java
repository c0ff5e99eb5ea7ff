/*
 * Public-field holder for one promoted goods entry: id, string prices, images, names, coupon
 * amount and an isToday flag.
 */
package com.gd.mall.bean;

public class ActiveGoodsItem {
    public String goodsId;
    public String price;
    public String mktprice;
    public String imgUrl;
    public String title;
    public String thumbnail;
    public String name;
    public String couponAmount;
    public boolean isToday;
}
