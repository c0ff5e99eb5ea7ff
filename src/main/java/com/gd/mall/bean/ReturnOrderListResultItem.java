/*
 * Holds one return order for the list screen: the store name and picture, the creation time, a
 * status text and the goods in the order. Each field is reached through a plain getter and setter.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

/**
 * 退货订单：type_text 为退货状态文字，items 为其中的商品
 */
public class ReturnOrderListResultItem {
    private int id;
    private long create_time;
    private String store_name;
    private String store_pic;
    private String type_text;
    /**
     * Holds the ArrayList passed to setItems without copying it, so changes made through either
     * reference show in both. It is null until set.
     */
    private ArrayList<OrderDetailItem> items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_pic() {
        return store_pic;
    }

    public void setStore_pic(String store_pic) {
        this.store_pic = store_pic;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public ArrayList<OrderDetailItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderDetailItem> items) {
        this.items = items;
    }
}
