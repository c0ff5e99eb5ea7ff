/*
 * Holds four int values for a sign result: coupon, luck, leftCount and sign.
 */
package com.gd.mall.bean;

public class SignResultBody {

    /**
     * All four fields default to 0 until their setters run, and the getters return them unchanged.
     */
    private int coupon;
    private int luck;
    private int leftCount;
    private int sign;

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;

    }

    public int getLuck() {
        return luck;
    }

    public void setLuck(int luck) {
        this.luck = luck;

    }

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;

    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;

    }
}
