/*
 * Body holding a single totalFee as a double, set by the only constructor.
 */
package com.gd.mall.bean;

public class AliPaySignRequestBody {
    private double totalFee;

    public AliPaySignRequestBody(double totalFee) {
        this.totalFee = totalFee;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }
}
