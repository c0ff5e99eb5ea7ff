/*
 * Holds four string fields as public values with no accessors or checks.
 */
package com.gd.mall.bean;

public class LoginResultBody {

    public String firstBuyType;
    public String isFirstBuyArea;
    public String sid;
    public String storeLvId;
}
