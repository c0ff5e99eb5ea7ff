/*
 * One shipment entry in OrderDetailResultBody's dlvs list, with a getter and setter for each of
 * its three strings.
 */
package com.gd.mall.bean;

/**
 * 订单的一条发货记录：物流公司名称、代码和运单号
 */
public class OrderDetailDlvs {
    private String logi_name;
    private String logi_code;
    /**
     * The waybill number is kept as a String, so leading zeros and letters are preserved.
     */
    private String logi_no;

    public String getLogi_name() {
        return logi_name;
    }

    public void setLogi_name(String logi_name) {
        this.logi_name = logi_name;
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
}
