/*
 * Parcelable bean for one basket category, whose public fields are set directly and can be passed
 * in Intents and Bundles.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BasketCategoryItem implements Parcelable{

    public String id;
    public String catName;
    public String catDesc;
    public long createTime;
    public int status;
    public int sort;
    public String catImage;

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back exactly,
        // with matching types. A new field must be added at the same position on both sides.
        dest.writeString(this.id);
        dest.writeString(this.catName);
        dest.writeString(this.catDesc);
        dest.writeLong(this.createTime);
        dest.writeInt(this.status);
        dest.writeInt(this.sort);
        dest.writeString(this.catImage);
    }

    public BasketCategoryItem() {
    }

    protected BasketCategoryItem(Parcel in) {
        this.id = in.readString();
        this.catName = in.readString();
        this.catDesc = in.readString();
        this.createTime = in.readLong();
        this.status = in.readInt();
        this.sort = in.readInt();
        this.catImage = in.readString();
    }

    /**
     * Used by Android to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<BasketCategoryItem> CREATOR = new Creator<BasketCategoryItem>() {
        @Override
        public BasketCategoryItem createFromParcel(Parcel source) {
            return new BasketCategoryItem(source);
        }

        @Override
        public BasketCategoryItem[] newArray(int size) {
            return new BasketCategoryItem[size];
        }
    };
}
