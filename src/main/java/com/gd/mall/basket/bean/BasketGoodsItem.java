/*
 * Parcelable bean for a basket goods item. Apart from id (int) and pv, price and marketPrice
 * (double), every field is a String, including ids, counts, weight and times. Values therefore
 * arrive and leave as text, and any of those fields can be null.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BasketGoodsItem implements Parcelable {

    /**
     * The only int field; it defaults to 0 when not set.
     */
    public int id;
    public String name;
    public String brandId;
    public String brandName;
    public String cost;
    public String storeId;
    public String storeName;
    public String stock;
    public String sn;
    public String catId;
    public String catName;
    public String designImage;
    public String stockFlag;
    public String smallImage;
    public String bigImage;
    public String originalImage;
    public String brandLogo;
    /**
     * pv and price are doubles placed between String fields, so their positions in the write and
     * read order must line up.
     */
    public double pv;
    public double price;
    public String video;
    public String thumbImage;
    /**
     * weight is a String here, unlike the double in BasketGoodsDetailItem.
     */
    public String weight;
    public double marketPrice;
    public String buyCount;
    public String sort;
    public String disabled;
    public String createTime;
    public String updatedTime;
    public String supplierId;
    public String supplierName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout; the Parcel constructor reads the same 30
        // fields in the same order.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.brandId);
        dest.writeString(this.brandName);
        dest.writeString(this.cost);
        dest.writeString(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.stock);
        dest.writeString(this.sn);
        dest.writeString(this.catId);
        dest.writeString(this.catName);
        dest.writeString(this.designImage);
        dest.writeString(this.stockFlag);
        dest.writeString(this.smallImage);
        dest.writeString(this.bigImage);
        dest.writeString(this.originalImage);
        dest.writeString(this.brandLogo);
        dest.writeDouble(this.pv);
        dest.writeDouble(this.price);
        dest.writeString(this.video);
        dest.writeString(this.thumbImage);
        dest.writeString(this.weight);
        // marketPrice is the third double. It sits among strings, not next to pv and price, so it
        // must keep this slot on both sides.
        dest.writeDouble(this.marketPrice);
        dest.writeString(this.buyCount);
        dest.writeString(this.sort);
        dest.writeString(this.disabled);
        dest.writeString(this.createTime);
        dest.writeString(this.updatedTime);
        dest.writeString(this.supplierId);
        dest.writeString(this.supplierName);
    }

    /**
     * Empty constructor; fields start as null, 0 or 0.0.
     */
    public BasketGoodsItem() {
    }

    /**
     * Mirrors writeToParcel line for line. Reading a double where a String was written would
     * misalign every field after it.
     */
    protected BasketGoodsItem(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.brandId = in.readString();
        this.brandName = in.readString();
        this.cost = in.readString();
        this.storeId = in.readString();
        this.storeName = in.readString();
        this.stock = in.readString();
        this.sn = in.readString();
        this.catId = in.readString();
        this.catName = in.readString();
        this.designImage = in.readString();
        this.stockFlag = in.readString();
        this.smallImage = in.readString();
        this.bigImage = in.readString();
        this.originalImage = in.readString();
        this.brandLogo = in.readString();
        this.pv = in.readDouble();
        this.price = in.readDouble();
        this.video = in.readString();
        this.thumbImage = in.readString();
        this.weight = in.readString();
        this.marketPrice = in.readDouble();
        this.buyCount = in.readString();
        this.sort = in.readString();
        this.disabled = in.readString();
        this.createTime = in.readString();
        this.updatedTime = in.readString();
        this.supplierId = in.readString();
        this.supplierName = in.readString();
    }

    /**
     * Creator that Android uses to unmarshal items and arrays.
     */
    public static final Creator<BasketGoodsItem> CREATOR = new Creator<BasketGoodsItem>() {
        @Override
        public BasketGoodsItem createFromParcel(Parcel source) {
            return new BasketGoodsItem(source);
        }

        @Override
        public BasketGoodsItem[] newArray(int size) {
            return new BasketGoodsItem[size];
        }
    };
}
