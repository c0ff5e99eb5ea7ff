/*
 * Holds a first-purchase recharge: the amount and the card number, both set by the only
 * constructor.
 */
package com.gd.mall.bean;

/**
 * 首购充值：amount 金额，cardSn 卡号
 */
public class FirstbuyRechargeRequestBody {
    /**
     * Stored as a double exactly as passed; no rounding to cents happens here.
     */
    private double amount;
    private String cardSn;

    public FirstbuyRechargeRequestBody(double amount, String cardSn) {
        this.amount = amount;
        this.cardSn = cardSn;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCardSn() {
        return cardSn;
    }

    public void setCardSn(String cardSn) {
        this.cardSn = cardSn;
    }
}
