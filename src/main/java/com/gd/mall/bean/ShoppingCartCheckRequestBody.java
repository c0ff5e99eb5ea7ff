/*
 * Carries two id strings, one for items to check and one for items to uncheck, plus a buyFlag.
 */
package com.gd.mall.bean;

public class ShoppingCartCheckRequestBody {

    /**
     * The constructor does not set this, so it stays 0 unless setBuyFlag is called.
     */
    private int buyFlag;
    private String checkIds;
    private String uncheckIds;

    /**
     * The id strings are stored as given, with no format check, and either one may be null.
     */
    public ShoppingCartCheckRequestBody(String checkIds, String uncheckIds) {
        this.checkIds = checkIds;
        this.uncheckIds = uncheckIds;
    }

    public int getBuyFlag() {
        return buyFlag;
    }

    public void setBuyFlag(int buyFlag) {
        this.buyFlag = buyFlag;

    }

    public String getCheckIds() {
        return checkIds;
    }

    public void setCheckIds(String checkIds) {
        this.checkIds = checkIds;

    }

    public String getUncheckIds() {
        return uncheckIds;
    }

    public void setUncheckIds(String uncheckIds) {
        this.uncheckIds = uncheckIds;

    }
}
