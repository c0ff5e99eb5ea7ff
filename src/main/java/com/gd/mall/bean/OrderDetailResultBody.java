/*
 * Holds an order's status text and the recipient's name, phone, postcode and area, plus shipping
 * data. A single logistics code and number pair sits at the top level, and the dlvs list holds one
 * OrderDetailDlvs per shipment record. Every field is a plain value with a getter and setter and
 * no logic.
 */
package com.gd.mall.bean;

import java.util.List;

/**
 * 订单的收货和物流信息；dlvs 为发货记录
 */
public class OrderDetailResultBody {
    private String statusText;
    private String ship_name;
    private String ship_mobile;
    private String ship_zip;
    private String shipping_area;
    /**
     * This top-level code and number pair sits beside dlvs; the class does not link the two, so
     * whoever displays them chooses which to use.
     */
    private String logi_code;
    private String logi_no;
    /**
     * Nothing initialises this list, so it stays null rather than empty when no records are set.
     */
    private List<OrderDetailDlvs> dlvs;

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getShip_name() {
        return ship_name;
    }

    public void setShip_name(String ship_name) {
        this.ship_name = ship_name;
    }

    public String getShip_mobile() {
        return ship_mobile;
    }

    public void setShip_mobile(String ship_mobile) {
        this.ship_mobile = ship_mobile;
    }

    public String getShip_zip() {
        return ship_zip;
    }

    public void setShip_zip(String ship_zip) {
        this.ship_zip = ship_zip;
    }

    public String getShipping_area() {
        return shipping_area;
    }

    public void setShipping_area(String shipping_area) {
        this.shipping_area = shipping_area;
    }

    public String getLogi_code() {
        return logi_code;
    }

    public void setLogi_code(String logi_code) {
        this.logi_code = logi_code;
    }

    public String getLogi_no() {
        return logi_no;
    }

    public void setLogi_no(String logi_no) {
        this.logi_no = logi_no;
    }

    public List<OrderDetailDlvs> getDlvs() {
        return dlvs;
    }

    public void setDlvs(List<OrderDetailDlvs> dlvs) {
        this.dlvs = dlvs;
    }
}
