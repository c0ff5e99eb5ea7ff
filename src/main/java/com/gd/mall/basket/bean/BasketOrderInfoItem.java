/*
 * Parcelable name-and-image pair for one goods line of a basket order, so it can be passed between
 * screens.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 篮子订单中的一件商品
 */
public class BasketOrderInfoItem implements Parcelable {
    private String goodsName;
    private String goodsImage;

    /**
     * No-argument constructor for building items through the setters.
     */
    public BasketOrderInfoItem() {
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written first, then the image. The Parcel constructor reads them in the same
        // order and must stay in step with this method.
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImage);
    }

    protected BasketOrderInfoItem(Parcel in) {
        this.goodsName = in.readString();
        this.goodsImage = in.readString();
    }

    public static final Creator<BasketOrderInfoItem> CREATOR = new Creator<BasketOrderInfoItem>() {
        @Override
        public BasketOrderInfoItem createFromParcel(Parcel source) {
            return new BasketOrderInfoItem(source);
        }

        @Override
        public BasketOrderInfoItem[] newArray(int size) {
            return new BasketOrderInfoItem[size];
        }
    };
}
