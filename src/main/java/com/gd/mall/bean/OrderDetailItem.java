/*
 * One product line with id, name, image, quantity and unit price, exposed through plain getters
 * and setters.
 */
package com.gd.mall.bean;

/**
 * 订单（或退货单）中的一件商品
 */
public class OrderDetailItem {
    private int goods_id;
    private String name;
    private String image;
    /**
     * No line total is stored, so any total has to be computed from num and price, for example 3
     * at 12.5 gives 37.5.
     */
    private int num;
    private double price;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
