/*
 * Public-field holder for one goods entry, with string prices.
 */
package com.gd.mall.bean;

public class ClassificationGoodsItem {
    public String goods_id;
    public String price;
    public String mktprice;
    public String name;
    public String thumbnail;
}
