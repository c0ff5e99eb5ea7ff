/*
 * Public-field holder for one banner goods entry. Prices and colors are kept as strings under
 * snake_case names.
 */
package com.gd.mall.bean;

public class BannerGoods {
    public String goods_id;
    public String name;
    public String thumbnail;
    public String price;
    public String top_bgcolor;
    public String top_right_content;
    public String bottom_content;
    public String bottom_bgcolor;
}
