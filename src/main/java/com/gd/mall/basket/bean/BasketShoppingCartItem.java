/*
 * Holds one shopping cart line as public mutable fields and parcels all of them, including the
 * choosed selection flag, so the line can pass between Android components. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR rebuilds instances.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BasketShoppingCartItem implements Parcelable {
    public int cartId;
    public int memberId;
    public int goodsId;
    public int storeId;//所属膳盒的storeId
    public int goodsNum;
    public String createTime;
    public String updateTime;
    // 商品金额总计
    public double goodsAmount;
    // 实际商品金额总计
    public double goodsActualAmount;
    //    商品名称
    public String goodsName;
    public String goodsImage;
    /**
     * sellerId and supplierId are Strings while cartId, goodsId and storeId are ints, and each is
     * parcelled with the matching call.
     */
    public String sellerId;
    //        商品剩余数量
    public int goodsStock;
    public double goodsWeight;
    public String supplierId;
    public String supplierName;
    public String supplierMobile;

    public boolean choosed;//是否被选中

    public BasketShoppingCartItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each call must be mirrored at the same step in the Parcel constructor. A mismatch, such as
     * reading goodsWeight as an int, misaligns every field that follows. choosed is written as a
     * single byte, 1 for true and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.cartId);
        dest.writeInt(this.memberId);
        dest.writeInt(this.goodsId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.goodsNum);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeDouble(this.goodsAmount);
        dest.writeDouble(this.goodsActualAmount);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImage);
        dest.writeString(this.sellerId);
        dest.writeInt(this.goodsStock);
        dest.writeDouble(this.goodsWeight);
        dest.writeString(this.supplierId);
        dest.writeString(this.supplierName);
        dest.writeString(this.supplierMobile);
        dest.writeByte(this.choosed ? (byte) 1 : (byte) 0);
    }

    /**
     * Starts reading at the parcel's current position, which must be where writeToParcel of this
     * class began.
     */
    protected BasketShoppingCartItem(Parcel in) {
        this.cartId = in.readInt();
        this.memberId = in.readInt();
        this.goodsId = in.readInt();
        this.storeId = in.readInt();
        this.goodsNum = in.readInt();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.goodsAmount = in.readDouble();
        this.goodsActualAmount = in.readDouble();
        this.goodsName = in.readString();
        this.goodsImage = in.readString();
        this.sellerId = in.readString();
        this.goodsStock = in.readInt();
        this.goodsWeight = in.readDouble();
        this.supplierId = in.readString();
        this.supplierName = in.readString();
        this.supplierMobile = in.readString();
        // Any non-zero byte reads back as true, so the 1 or 0 written above round-trips exactly.
        this.choosed = in.readByte() != 0;
    }

    public static final Creator<BasketShoppingCartItem> CREATOR = new Creator<BasketShoppingCartItem>() {
        @Override
        public BasketShoppingCartItem createFromParcel(Parcel source) {
            return new BasketShoppingCartItem(source);
        }

        @Override
        public BasketShoppingCartItem[] newArray(int size) {
            return new BasketShoppingCartItem[size];
        }
    };
}
