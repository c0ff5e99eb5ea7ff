/*
 * Holds four string values for a pay request; the four-argument constructor sets them in one call,
 * while the no-argument one leaves all null for the setters to fill.
 */
package com.gd.mall.bean;

public class OrderPayRequestBody {
    private String orderList;//订单list
    private String businessCentre;//赞赏商务中心
    private String code;//赞赏金额
    /**
     * Passed through as a raw string like the others; no allowed values are checked here.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBusinessCentre() {
        return businessCentre;
    }

    public void setBusinessCentre(String businessCentre) {
        this.businessCentre = businessCentre;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public OrderPayRequestBody(){

    }
    /**
     * Arguments map one to one onto the fields in declaration order: orderList, businessCentre,
     * code, type, with no null or format checks.
     */
    public OrderPayRequestBody(String orderList, String businessCentre, String code,String type){
            this.orderList = orderList;
            this.businessCentre = businessCentre;
            this.code = code;
            this.type = type;
    }

    public String getOrderList() {
        return orderList;
    }

    public void setOrderList(String orderList) {
        this.orderList = orderList;
    }
}
