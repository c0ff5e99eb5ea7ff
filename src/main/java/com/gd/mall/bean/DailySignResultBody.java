/*
 * Holds the daily sign-in outcome and the coupon amount granted. Both are ints that default to 0
 * when absent.
 */
package com.gd.mall.bean;

/**
 * 每日签到的结果：sign 为 1 表示签到成功，coupon 为获得的购物券
 */
public class DailySignResultBody {
    private int sign;
    private int coupon;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }
}
