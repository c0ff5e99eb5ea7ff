package com.gd.mall.sign;

/**
 * 签到的每天实体
 */

public class SignDayItem {
    /**
     * SignActivity stores 0 for a signed day, 1 for an unsigned day and 2 for today.
     */
    private int dayType; //签到类型 已签到 未签到 当天

    public int getDayType() {
        return dayType;
    }
    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

}
