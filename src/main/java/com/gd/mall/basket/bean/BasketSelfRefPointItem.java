/*
 * Holds one record as public mutable fields, builds a one-line address from its region parts, and
 * parcels every field so the record can pass between Android components. getFullAddress is the
 * only method with logic; everything else is read and written directly. writeToParcel and the
 * Parcel constructor share one fixed field sequence, and CREATOR rebuilds instances from it.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BasketSelfRefPointItem implements Parcelable {
    public int id;
    public int memberId;
    /**
     * Kept as an int code rather than a boolean; this class gives its values no meaning.
     */
    public int isSelfReferencePoint;
    public String storeId;
    public String tel;
    public String basketProvince;
    public String basketCity;
    public String basketRegion;
    public String basketAddress;
    public String basketAttr;
    public String createTime;
    public String updateTime;
    public String storeAddress;
    public String basketSn;
    public int basketStatus;
    public String storeName;
    /**
     * Coordinates are Strings here, unlike the double longitude and latitude in BasketStoreItem,
     * so any numeric use needs parsing by the caller.
     */
    public String longitude;
    public String latitude;
    public String basketFoodLicenseImg;
    public String basketStoreDoorImg;
    public String address;
    public String basketLevel;//膳盒级别
    public String fsCount;//常驻服务站数量
    public String shareUrl;

    /**
     * Concatenates province, city, region and basketAttr with no separator, skipping parts that
     * are null or empty. basketAddress, storeAddress and address are not used. Example: province
     * "P", city null, region "", basketAttr "A" gives "PA"; if all four are empty the result is
     * "".
     */
    public String getFullAddress() {
        StringBuilder stringBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(basketProvince)) {
            stringBuilder.append(basketProvince);
        }

        if (!TextUtils.isEmpty(basketCity)) {
            stringBuilder.append(basketCity);
        }

        if (!TextUtils.isEmpty(basketRegion)) {
            stringBuilder.append(basketRegion);
        }

        if (!TextUtils.isEmpty(basketAttr)) {
            stringBuilder.append(basketAttr);
        }

        return stringBuilder.toString();
    }

    /**
     * Leaves ints at 0 and Strings at null.
     */
    public BasketSelfRefPointItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence is the parcel format. The Parcel constructor must repeat each int and String
     * call at the same step, or every later field receives another field's data. basketLevel and
     * fsCount travel as Strings, as declared.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.memberId);
        dest.writeInt(this.isSelfReferencePoint);
        dest.writeString(this.storeId);
        dest.writeString(this.tel);
        dest.writeString(this.basketProvince);
        dest.writeString(this.basketCity);
        dest.writeString(this.basketRegion);
        dest.writeString(this.basketAddress);
        dest.writeString(this.basketAttr);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.storeAddress);
        dest.writeString(this.basketSn);
        dest.writeInt(this.basketStatus);
        dest.writeString(this.storeName);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.basketFoodLicenseImg);
        dest.writeString(this.basketStoreDoorImg);
        dest.writeString(this.address);
        dest.writeString(this.basketLevel);
        dest.writeString(this.fsCount);
        dest.writeString(this.shareUrl);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, starting from the parcel's current position;
     * null Strings come back as null.
     */
    protected BasketSelfRefPointItem(Parcel in) {
        this.id = in.readInt();
        this.memberId = in.readInt();
        this.isSelfReferencePoint = in.readInt();
        this.storeId = in.readString();
        this.tel = in.readString();
        this.basketProvince = in.readString();
        this.basketCity = in.readString();
        this.basketRegion = in.readString();
        this.basketAddress = in.readString();
        this.basketAttr = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.storeAddress = in.readString();
        this.basketSn = in.readString();
        this.basketStatus = in.readInt();
        this.storeName = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.basketFoodLicenseImg = in.readString();
        this.basketStoreDoorImg = in.readString();
        this.address = in.readString();
        this.basketLevel = in.readString();
        this.fsCount = in.readString();
        this.shareUrl = in.readString();
    }

    /**
     * Required by the Parcelable contract under this exact name; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<BasketSelfRefPointItem> CREATOR = new Creator<BasketSelfRefPointItem>() {
        @Override
        public BasketSelfRefPointItem createFromParcel(Parcel source) {
            return new BasketSelfRefPointItem(source);
        }

        @Override
        public BasketSelfRefPointItem[] newArray(int size) {
            return new BasketSelfRefPointItem[size];
        }
    };
}
