/*
 * Parcelable pair of deliveryNo and orderNo strings.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BasketCreateOrderItem implements Parcelable {

    public String deliveryNo;
    public String orderNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes deliveryNo, then orderNo. The Parcel constructor reads in that same order, so
        // swapping either side would swap the two values.
        dest.writeString(this.deliveryNo);
        dest.writeString(this.orderNo);
    }

    public BasketCreateOrderItem() {
    }

    /**
     * Null strings round-trip as null through writeString and readString.
     */
    protected BasketCreateOrderItem(Parcel in) {
        this.deliveryNo = in.readString();
        this.orderNo = in.readString();
    }

    /**
     * Creator that Android calls to unmarshal single items and arrays.
     */
    public static final Creator<BasketCreateOrderItem> CREATOR = new Creator<BasketCreateOrderItem>() {
        @Override
        public BasketCreateOrderItem createFromParcel(Parcel source) {
            return new BasketCreateOrderItem(source);
        }

        @Override
        public BasketCreateOrderItem[] newArray(int size) {
            return new BasketCreateOrderItem[size];
        }
    };
}
