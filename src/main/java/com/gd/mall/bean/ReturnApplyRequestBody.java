/*
 * Request body for a return or refund application, filled through setters and able to move between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor must
 * handle the five fields in the same order: int, String, int, String, String. CREATOR hands the
 * incoming Parcel to that constructor.
 */
package com.gd.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 退货/退款申请：order_id 订单，goodsns 为商品编号（逗号分隔），type 1 退货 2 退款，reason 原因代码，desc 说明
 */
public class ReturnApplyRequestBody implements Parcelable {
    private int order_id;
    private String goodsns;
    private int type;
    private String reason;
    private String desc;

    /**
     * Empty constructor for building the body field by field with the setters.
     */
    public ReturnApplyRequestBody() {
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getGoodsns() {
        return goodsns;
    }

    public void setGoodsns(String goodsns) {
        this.goodsns = goodsns;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the reads in the Parcel constructor; swapping two writes
        // would put values into the wrong fields on the receiving side.
        dest.writeInt(this.order_id);
        dest.writeString(this.goodsns);
        dest.writeInt(this.type);
        dest.writeString(this.reason);
        dest.writeString(this.desc);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote. It is protected, so outside code
     * rebuilds instances through CREATOR.
     */
    protected ReturnApplyRequestBody(Parcel in) {
        this.order_id = in.readInt();
        this.goodsns = in.readString();
        this.type = in.readInt();
        this.reason = in.readString();
        this.desc = in.readString();
    }

    /**
     * Android looks for this public static CREATOR field when unparcelling; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<ReturnApplyRequestBody> CREATOR = new Creator<ReturnApplyRequestBody>() {
        @Override
        public ReturnApplyRequestBody createFromParcel(Parcel source) {
            return new ReturnApplyRequestBody(source);
        }

        @Override
        public ReturnApplyRequestBody[] newArray(int size) {
            return new ReturnApplyRequestBody[size];
        }
    };
}
