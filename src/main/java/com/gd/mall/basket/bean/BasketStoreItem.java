/*
 * Holds one store record as public mutable fields, builds a display address from its region names,
 * and parcels everything, including a list of delivery time strings. getFullAddress is the only
 * method with logic. writeToParcel and the Parcel constructor must agree step by step on the kind
 * and position of each value, and CREATOR is how Android rebuilds instances.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Store bean with 31 public fields. writeToParcel and the Parcel constructor must list them in the
 * same order with matching int, double, long and string calls.
 */
public class BasketStoreItem implements Parcelable {
    public int id;
    public int storeId;
    public String basketLevel;// 膳盒级别
    public String basketSn;// 膳盒编号
    public int basketStatus; // 膳盒状态(1正常,0打烊,-1禁用,-2待营业,-3审批中,-4审批不通过,-5待定位)
    public String basketProvince;
    public int basketProvinceId;
    public String basketCity;
    public int basketCityId;
    public String basketRegion;
    public int basketRegionId;
    public String basketAddress;
    public String basketAttr;
    public String basketFoodLicenseImg;
    public String basketStoreDoorImg;
    /**
     * Coordinates are doubles here, unlike the String coordinates in BasketSelfRefPointItem.
     */
    public double longitude;
    public double latitude;
    public int isApplyBasket; // 申请推广膳盒(0我没有申请，1我申请的是膳盒点，2我申有成为服务站并在其下开膳盒)
    public String notPassReason;
    /**
     * Both times are longs and must stay paired with writeLong and readLong. Reading one with
     * readInt would take only part of the value and shift every later field.
     */
    public long createTime;
    public long updatedTime;
    public String storeName;
    public int isself; // 门店是否为本平台自营门店(1是,2否)
    public String storeLogo;
    public double deliveryFee; // 配送费金额(0 表示不进行预估)
    public String tel;
    public String distince;
    public String basketLevelName;// 膳盒级别名称
    public String fsCount;// 常驻服务站数量
    public String shareUrl;
    /**
     * Null until set; a null list stays null through a parcel round trip, and a non-null list
     * comes back as an ArrayList of the same strings.
     */
    public ArrayList<String> deliveryTimeList;

    public BasketStoreItem() {
    }

    /**
     * Province, city, region and basketAttr joined with no separator, empty parts skipped; never
     * null.
     */
    public String getFullAddress() {
        // Example: province "P", city "C", region null, basketAttr "X" yields "PCX"; basketAddress
        // is never consulted.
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
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ints, Strings, doubles and longs are interleaved exactly as the fields are declared. The
     * constructor below must use the same call kind at each step, for example readDouble for
     * longitude and latitude and readLong for the two times.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.storeId);
        dest.writeString(this.basketLevel);
        dest.writeString(this.basketSn);
        dest.writeInt(this.basketStatus);
        dest.writeString(this.basketProvince);
        dest.writeInt(this.basketProvinceId);
        dest.writeString(this.basketCity);
        dest.writeInt(this.basketCityId);
        dest.writeString(this.basketRegion);
        dest.writeInt(this.basketRegionId);
        dest.writeString(this.basketAddress);
        dest.writeString(this.basketAttr);
        dest.writeString(this.basketFoodLicenseImg);
        dest.writeString(this.basketStoreDoorImg);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.isApplyBasket);
        dest.writeString(this.notPassReason);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updatedTime);
        dest.writeString(this.storeName);
        dest.writeInt(this.isself);
        dest.writeString(this.storeLogo);
        dest.writeDouble(this.deliveryFee);
        dest.writeString(this.tel);
        dest.writeString(this.distince);
        dest.writeString(this.basketLevelName);
        dest.writeString(this.fsCount);
        dest.writeString(this.shareUrl);
        // Writes the list size, or -1 for a null list, followed by each string.
        dest.writeStringList(this.deliveryTimeList);
    }

    /**
     * Reads from the parcel's current position, which must be where writeToParcel of this class
     * started writing.
     */
    protected BasketStoreItem(Parcel in) {
        this.id = in.readInt();
        this.storeId = in.readInt();
        this.basketLevel = in.readString();
        this.basketSn = in.readString();
        this.basketStatus = in.readInt();
        this.basketProvince = in.readString();
        this.basketProvinceId = in.readInt();
        this.basketCity = in.readString();
        this.basketCityId = in.readInt();
        this.basketRegion = in.readString();
        this.basketRegionId = in.readInt();
        this.basketAddress = in.readString();
        this.basketAttr = in.readString();
        this.basketFoodLicenseImg = in.readString();
        this.basketStoreDoorImg = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.isApplyBasket = in.readInt();
        this.notPassReason = in.readString();
        this.createTime = in.readLong();
        this.updatedTime = in.readLong();
        this.storeName = in.readString();
        this.isself = in.readInt();
        this.storeLogo = in.readString();
        this.deliveryFee = in.readDouble();
        this.tel = in.readString();
        this.distince = in.readString();
        this.basketLevelName = in.readString();
        this.fsCount = in.readString();
        this.shareUrl = in.readString();
        // A size of -1 produces null; otherwise a new ArrayList of the strings is produced in
        // their original order.
        this.deliveryTimeList = in.createStringArrayList();
    }

    /**
     * Android looks up this field by the name CREATOR; createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<BasketStoreItem> CREATOR = new Creator<BasketStoreItem>() {
        @Override
        public BasketStoreItem createFromParcel(Parcel source) {
            return new BasketStoreItem(source);
        }

        @Override
        public BasketStoreItem[] newArray(int size) {
            return new BasketStoreItem[size];
        }
    };
}
