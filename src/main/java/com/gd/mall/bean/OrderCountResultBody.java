/*
 * Holds six order counts as ints, each behind a plain getter and setter; a count never set stays
 * 0, since int fields default to zero.
 */
package com.gd.mall.bean;

public class OrderCountResultBody {

    private int returnsCount;
    private int waitcommentCount;
    private int notpayCount;
    /**
     * Stored on its own; no method here sums the other five counts into it or checks it against
     * them.
     */
    private int totalCount;
    private int waitconfirmCount;
    private int waitrogCount;

    /**
     * Accessors pass values through as is, so a negative count or one larger than totalCount is
     * not rejected.
     */
    public int getReturnsCount() {
        return returnsCount;
    }

    public void setReturnsCount(int returnsCount) {
        this.returnsCount = returnsCount;
    }

    public int getWaitcommentCount() {
        return waitcommentCount;
    }

    public void setWaitcommentCount(int waitcommentCount) {
        this.waitcommentCount = waitcommentCount;
    }

    public int getNotpayCount() {
        return notpayCount;
    }

    public void setNotpayCount(int notpayCount) {
        this.notpayCount = notpayCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getWaitconfirmCount() {
        return waitconfirmCount;
    }

    public void setWaitconfirmCount(int waitconfirmCount) {
        this.waitconfirmCount = waitconfirmCount;
    }

    public int getWaitrogCount() {
        return waitrogCount;
    }

    public void setWaitrogCount(int waitrogCount) {
        this.waitrogCount = waitrogCount;
    }
}
