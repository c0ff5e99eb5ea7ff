/*
 * Holds one after-sales application as the list screen receives it, mostly through private fields
 * with getters and setters. items holds the goods in the application, while detailItem is a single
 * OrderDetailItem that is set separately, one per list row. The logistics fields, the return
 * address and the refusal reason are public fields with no accessors, so code reads and writes
 * them directly.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 一条售后申请：state 0 待审核、1 已拒绝、2 待寄回 …；items 为申请中的商品，列表每行只放一件（detailItem）
 */
public class ReturnOrderListGoodsItem {
    private int id;
    private String ordersn;
    private String goodsns;
    private int type;
    private String type_text;
    /**
     * The state is an integer code, and state_text holds the display text that goes with it.
     */
    private int state;
    private String state_text;
    private String apply_reason;
    private String apply_desc;
    private long create_time;
    private String store_name;
    private String store_pic;
    /**
     * Nothing here fills detailItem from items; it stays null until setDetailItem is called.
     */
    private OrderDetailItem detailItem;
    /**
     * Public with no getter or setter, unlike the private fields above, so callers use the field
     * itself.
     */
    public List<OrderDetailItem> items;
    /**
     * These four public fields have no accessors and stay null until they are assigned.
     */
    public String logisticsCompanyName;
    public String logisticsSn;
    public String returnAddress;
    public String refuse_reason;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getGoodsns() {
        return goodsns;
    }

    public void setGoodsns(String goodsns) {
        this.goodsns = goodsns;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getType_text() {
        return type_text;
    }

    public void setType_text(String type_text) {
        this.type_text = type_text;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getState_text() {
        return state_text;
    }

    public void setState_text(String state_text) {
        this.state_text = state_text;
    }

    public String getApply_reason() {
        return apply_reason;
    }

    public void setApply_reason(String apply_reason) {
        this.apply_reason = apply_reason;
    }

    public String getApply_desc() {
        return apply_desc;
    }

    public void setApply_desc(String apply_desc) {
        this.apply_desc = apply_desc;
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

    public OrderDetailItem getDetailItem() {
        return detailItem;
    }

    public void setDetailItem(OrderDetailItem detailItem) {
        this.detailItem = detailItem;
    }
}
