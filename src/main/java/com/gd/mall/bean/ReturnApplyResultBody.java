/*
 * Holds the payment data for an extra shipping charge on a return application, and is parcelable
 * so it can be put into an Intent or Bundle. money is written with writeDouble, and the two
 * strings follow in the same order that the Parcel constructor reads them.
 */
package com.gd.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 退货申请需补付运费时的支付信息：money 金额，parentOrderSn 支付用的订单号，sign 签名
 */
public class ReturnApplyResultBody implements Parcelable {
    private double money;
    private String parentOrderSn;
    private String sign;

    public ReturnApplyResultBody() {
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getParentOrderSn() {
        return parentOrderSn;
    }

    public void setParentOrderSn(String parentOrderSn) {
        this.parentOrderSn = parentOrderSn;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order double, String, String must match the Parcel constructor; a mismatch would
        // read sign back as parentOrderSn.
        dest.writeDouble(this.money);
        dest.writeString(this.parentOrderSn);
        dest.writeString(this.sign);
    }

    protected ReturnApplyResultBody(Parcel in) {
        this.money = in.readDouble();
        this.parentOrderSn = in.readString();
        this.sign = in.readString();
    }

    /**
     * Android's unparcelling uses this CREATOR, and createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<ReturnApplyResultBody> CREATOR = new Creator<ReturnApplyResultBody>() {
        @Override
        public ReturnApplyResultBody createFromParcel(Parcel source) {
            return new ReturnApplyResultBody(source);
        }

        @Override
        public ReturnApplyResultBody[] newArray(int size) {
            return new ReturnApplyResultBody[size];
        }
    };
}
