/*
 * Parcelable basket address record, used both for delivery addresses and for pickup contacts. Its
 * fields are written to and read from a Parcel in one fixed order, so an item can travel inside an
 * Intent. getDetailAddress joins the region names and the street line into one display string.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 篮子的收货地址或自提联系人；defAddr 为 1 表示默认
 */
public class BasketAddressItem implements Parcelable {
    /**
     * Server id of the address; the manage screen uses it to edit, delete or make the address the
     * default.
     */
    private int addrId;
    private String name;
    private String mobile;
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    private int regionId;
    private String region;
    private String addr;
    private String zip;
    private int defAddr;

    /**
     * No-argument constructor, so items can be built field by field through the setters.
     */
    public BasketAddressItem() {
    }

    public int getAddrId() {
        return addrId;
    }

    public void setAddrId(int addrId) {
        this.addrId = addrId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public int getDefAddr() {
        return defAddr;
    }

    public void setDefAddr(int defAddr) {
        this.defAddr = defAddr;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field by field.
        // Changing one side alone shifts every later value.
        dest.writeInt(this.addrId);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeInt(this.provinceId);
        dest.writeString(this.province);
        dest.writeInt(this.cityId);
        dest.writeString(this.city);
        dest.writeInt(this.regionId);
        dest.writeString(this.region);
        dest.writeString(this.addr);
        dest.writeString(this.zip);
        dest.writeInt(this.defAddr);
    }

    protected BasketAddressItem(Parcel in) {
        // Reads the fields in exactly the order writeToParcel wrote them; null strings come back
        // as null.
        this.addrId = in.readInt();
        this.name = in.readString();
        this.mobile = in.readString();
        this.provinceId = in.readInt();
        this.province = in.readString();
        this.cityId = in.readInt();
        this.city = in.readString();
        this.regionId = in.readInt();
        this.region = in.readString();
        this.addr = in.readString();
        this.zip = in.readString();
        this.defAddr = in.readInt();
    }

    /**
     * Android uses this to rebuild items from a Parcel, for example the one the manage screen
     * returns under "address".
     */
    public static final Creator<BasketAddressItem> CREATOR = new Creator<BasketAddressItem>() {
        @Override
        public BasketAddressItem createFromParcel(Parcel source) {
            return new BasketAddressItem(source);
        }

        @Override
        public BasketAddressItem[] newArray(int size) {
            return new BasketAddressItem[size];
        }
    };

    /**
     * 省、市、区和详细地址连成的完整地址；没有的部分略去。
     */
    public String getDetailAddress() {
        StringBuilder sb = new StringBuilder();
        // Parts are joined with no separator and null parts are skipped: province "P", city null,
        // region "R" and addr "A" give "PRA". Empty strings add nothing, and name, mobile and zip
        // are never included.
        for (String part : new String[]{province, city, region, addr}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
