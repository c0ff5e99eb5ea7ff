/*
 * Pairs an order status code with the number of orders in that status, and parcels the two ints in
 * a fixed order.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe：膳盒各订单状态类型数量Response
 */

public class BasketOrderStatusCountItem implements Parcelable {
    private int orderNum;
    private int orderStatus;

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * orderNum is written before orderStatus, and the constructor reads them in that same order.
     * Swapping the order on one side only would silently exchange the two values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderNum);
        dest.writeInt(this.orderStatus);
    }

    /**
     * Both ints start at 0 until assigned.
     */
    public BasketOrderStatusCountItem() {
    }

    protected BasketOrderStatusCountItem(Parcel in) {
        this.orderNum = in.readInt();
        this.orderStatus = in.readInt();
    }

    public static final Parcelable.Creator<BasketOrderStatusCountItem> CREATOR = new Parcelable.Creator<BasketOrderStatusCountItem>() {
        @Override
        public BasketOrderStatusCountItem createFromParcel(Parcel source) {
            return new BasketOrderStatusCountItem(source);
        }

        @Override
        public BasketOrderStatusCountItem[] newArray(int size) {
            return new BasketOrderStatusCountItem[size];
        }
    };
}
