/*
 * Carries six payment settings (coupon scale, fixed amount, code URL, seller name, type and store
 * id) and packs them into an Android Parcel so they can pass between components. writeToParcel and
 * the protected Parcel constructor must handle the same fields in the same order with matching
 * types. CREATOR calls that constructor when Android unpacks a Parcel.
 */
package com.gd.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PayQRCodeSettingBean implements Parcelable {
    private int cashCouponScale;
    private double fixedAmount;
    private String qrCodeUrl;
    private String sellerName;
    private int type;
    private String storeId;

    public int getCashCouponScale() {
        return cashCouponScale;
    }

    public void setCashCouponScale(int cashCouponScale) {
        this.cashCouponScale = cashCouponScale;
    }

    public double getFixedAmount() {
        return fixedAmount;
    }

    public void setFixedAmount(double fixedAmount) {
        this.fixedAmount = fixedAmount;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    @Override
    public String toString() {
        // storeId is not part of this text, so two beans that differ only in store print the same.
        return "PayQRCodeSettingBean{" +
                "cashCouponScale=" + cashCouponScale +
                ", fixedAmount=" + fixedAmount +
                ", qrCodeUrl='" + qrCodeUrl + '\'' +
                ", sellerName='" + sellerName + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order int, double, string, string, int, string. Reordering or adding a
        // field here without the same change in the Parcel constructor makes every later read take
        // the wrong value.
        dest.writeInt(this.cashCouponScale);
        dest.writeDouble(this.fixedAmount);
        dest.writeString(this.qrCodeUrl);
        dest.writeString(this.sellerName);
        dest.writeInt(this.type);
        dest.writeString(this.storeId);
    }

    public PayQRCodeSettingBean() {
    }

    /**
     * Reads back in exactly the write order. Null strings come back as null.
     */
    protected PayQRCodeSettingBean(Parcel in) {
        this.cashCouponScale = in.readInt();
        this.fixedAmount = in.readDouble();
        this.qrCodeUrl = in.readString();
        this.sellerName = in.readString();
        this.type = in.readInt();
        this.storeId = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances. newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PayQRCodeSettingBean> CREATOR = new Parcelable.Creator<PayQRCodeSettingBean>() {
        @Override
        public PayQRCodeSettingBean createFromParcel(Parcel source) {
            return new PayQRCodeSettingBean(source);
        }

        @Override
        public PayQRCodeSettingBean[] newArray(int size) {
            return new PayQRCodeSettingBean[size];
        }
    };
}
