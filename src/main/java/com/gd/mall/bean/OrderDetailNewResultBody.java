/*
 * Holds a full order view as public fields, with money amounts as doubles, most times as strings,
 * and two nested lists: items of ProductBean and dlvs of DlvsBean. The nested classes are static,
 * so each can be built without an OrderDetailNewResultBody instance.
 */
package com.gd.mall.bean;

import java.util.List;

public class OrderDetailNewResultBody {

    public double discount;
    public double paymoney;
    /**
     * ship_status and status are ints while statusText is a separate string; nothing here maps one
     * to the other.
     */
    public int ship_status;
    public String ship_day;
    public String shipping_area;
    public String returnAddress;
    public String storeName;
    public String pay_time;
    public int isSelf;
    public String sn;
    public String ship_tel;
    public String receipt;
    public String complete_time;
    public String shipping_type;
    public RongYunData rongcloud;
    public String logisticsSn;
    public String statusText;
    public String ship_name;
    public String orderId;
    public int status;
    public String payment_name;
    public String user_coupon;
    public String apply_desc;
    public String logisticsCompanyName;
    public double shipping_amount;
    public String cancel_reason;
    public double goods_amount;
    public String apply_reason;
    public String refuse_reason;
    public String remark;
    public String sale_cmpl_time;
    public String selfShoppingPv;
    public String ship_mobile;
    public String ship_time;
    public String ship_zip;
    public int store_id;
    public double order_amount;
    /**
     * Both lists stay null until assigned; nothing here creates an empty list, so readers must
     * handle null.
     */
    public List<DlvsBean> dlvs;
    public List<ProductBean> items;

    public static class ProductBean {
        public int goods_id;
        public String image;
        public String name;
        public int num;
        public double price;
        public String sn;
        public double use_coupon;
    }

    /**
     * Each entry pairs logistics code, name and number strings with an int type; no values of type
     * are defined here.
     */
    public static class DlvsBean {
        public String logi_code;
        public String logi_name;
        public String logi_no;
        public int type;
    }

}
