/*
 * Body holding two strings, businessCentre and orderList.
 */
package com.gd.mall.bean;

public class AliPayRequestBody {
    private String businessCentre;
    /**
     * orderList is kept as a single String rather than a collection, so any list must already be
     * encoded into that text.
     */
    private String orderList;

    /**
     * This is the only constructor, so both strings are supplied at creation; the setters can
     * change them afterwards.
     */
    public AliPayRequestBody(String businessCentre, String orderList) {
        this.businessCentre = businessCentre;
        this.orderList = orderList;
    }

    public String getBusinessCentre() {
        return businessCentre;
    }

    public void setBusinessCentre(String businessCentre) {
        this.businessCentre = businessCentre;
    }

    public String getOrderList() {
        return orderList;
    }

    public void setOrderList(String orderList) {
        this.orderList = orderList;
    }
}
