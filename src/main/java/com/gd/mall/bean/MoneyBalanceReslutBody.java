/*
 * Holds a set of money amounts as strings, so any parsing or number formatting falls to the code
 * that reads them. Five fields are public and used directly; the other twelve are private and
 * reached only through matching getter and setter pairs.
 */
package com.gd.mall.bean;

public class MoneyBalanceReslutBody {

    public String goldPayExcludeTax;
    public String returnAreaFrozenGold;
    public String returnAreaRefererConsumeLeft;
    /**
     * From here to consume the fields are private, so callers must go through the accessors below
     * rather than the field names.
     */
    private String shopping;
    private String frozenMoney;
    private String signRebate;
    private String shareholding;
    private String manageShare;
    private String provincialShare;
    private String frozenGold;
    /**
     * Stored apart from frozenGold; no method here adds or compares the two.
     */
    private String gold;
    private String shopowner;
    private String coupon;
    private String firstBuy;
    private String consume;
    /**
     * Public again, like the first three fields, with no accessor methods of their own.
     */
    public String goldProfitExcludeTax;
    public String totalCashAmount;


    /**
     * Each accessor below returns or replaces its field as is, with no null check, trimming or
     * parsing; a field never set stays null.
     */
    public String getShopping() {
        return shopping;
    }

    public void setShopping(String shopping) {
        this.shopping = shopping;
    }

    public String getFrozenMoney() {
        return frozenMoney;
    }

    public void setFrozenMoney(String frozenMoney) {
        this.frozenMoney = frozenMoney;
    }

    public String getSignRebate() {
        return signRebate;
    }

    public void setSignRebate(String signRebate) {
        this.signRebate = signRebate;
    }

    public String getShareholding() {
        return shareholding;
    }

    public void setShareholding(String shareholding) {
        this.shareholding = shareholding;
    }

    public String getManageShare() {
        return manageShare;
    }

    public void setManageShare(String manageShare) {
        this.manageShare = manageShare;
    }

    public String getProvincialShare() {
        return provincialShare;
    }

    public void setProvincialShare(String provincialShare) {
        this.provincialShare = provincialShare;
    }

    public String getFrozenGold() {
        return frozenGold;
    }

    public void setFrozenGold(String frozenGold) {
        this.frozenGold = frozenGold;
    }

    public String getShopowner() {
        return shopowner;
    }

    public void setShopowner(String shopowner) {
        this.shopowner = shopowner;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getFirstBuy() {
        return firstBuy;
    }

    public void setFirstBuy(String firstBuy) {
        this.firstBuy = firstBuy;
    }

    public String getConsume() {
        return consume;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }
}
