/*
 * Body holding a totalFee as a double and an express string.
 */
package com.gd.mall.bean;

public class AliAndWeiXinPayExpressSignRequestBody {
    private double totalFee;
    private String express;

    /**
     * This is the sole constructor, so both values are given at creation. Either value can be
     * replaced later through the setters.
     */
    public AliAndWeiXinPayExpressSignRequestBody(double totalFee, String express) {
        this.totalFee = totalFee;
        this.express = express;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpress() {
        return express;
    }
}
