/*
 * Represents one product inside an order and implements Parcelable, so OrderListItem can nest a
 * list of these through writeTypedList. writeToParcel and the protected Parcel constructor handle
 * the seven fields in the same fixed order, and CREATOR rebuilds instances from a parcel.
 */
package com.gd.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单中的一件商品；commented 为 1 表示已评价
 */
public class OrderListItemGoodsInfo implements Parcelable {
    private int goods_id;
    private String sn;
    private String name;
    private String image;
    private int num;
    private double price;
    private int commented;

    /**
     * A public no-argument constructor for an empty instance that is then filled through its
     * setters.
     */
    public OrderListItemGoodsInfo() {
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCommented() {
        return commented;
    }

    public void setCommented(int commented) {
        this.commented = commented;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, String, String, String, int, double, int. The Parcel constructor
        // must read in that same order, so a new field has to be added at the same position in
        // both.
        dest.writeInt(this.goods_id);
        dest.writeString(this.sn);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeInt(this.num);
        dest.writeDouble(this.price);
        dest.writeInt(this.commented);
    }

    protected OrderListItemGoodsInfo(Parcel in) {
        this.goods_id = in.readInt();
        this.sn = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.num = in.readInt();
        this.price = in.readDouble();
        this.commented = in.readInt();
    }

    /**
     * This static CREATOR is what the platform and OrderListItem's createTypedArrayList use to
     * rebuild each goods entry.
     */
    public static final Creator<OrderListItemGoodsInfo> CREATOR = new Creator<OrderListItemGoodsInfo>() {
        @Override
        public OrderListItemGoodsInfo createFromParcel(Parcel source) {
            return new OrderListItemGoodsInfo(source);
        }

        @Override
        public OrderListItemGoodsInfo[] newArray(int size) {
            return new OrderListItemGoodsInfo[size];
        }
    };
}
