/*
 * Parcelable bean for one basket order record with a nested list of OrderItemDTOBean lines. The
 * outer class writes its scalar fields, then writes the line list with writeTypedList. Its Parcel
 * constructor reads them back in the same order and rebuilds the lines with
 * OrderItemDTOBean.CREATOR, so each line goes through its own writeToParcel and Parcel
 * constructor. Both classes depend on their write and read sequences matching field for field.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BasketOrderDetailItem implements Parcelable {

    /**
     * orderNo is a String, while ids such as buyerId, sellerId and storeId are ints.
     */
    public String orderNo;
    public int buyerId;
    public int sellerId;
    public int storeId;
    public int orderStatus;
    /**
     * amount, actualAmount and discountAmount are doubles; this class computes nothing from them.
     */
    public double amount;
    public double actualAmount;
    public double discountAmount;
    public int buyGoodsCount;
    public String payMode;
    public String payModeText;
    public String payTime;
    public int payStatus;
    public String clientType;
    public double deliveryAchieveAmount;
    /**
     * deliveryMode, deliveryStatus, payStatus and cancelType are ints, and this class checks none
     * of their values.
     */
    public int deliveryMode;
    public String deliveryNo;
    public String deliveryTimeText;
    public String deliveryMobile;
    public double deliveryAmount;
    public int deliveryStatus;
    public String confirmReceiptTime;
    public int shipProvinceid;
    public int shipCityid;
    public int shipRegionid;
    public String shipName;
    public String shipAddr;
    public String shipMobile;
    public String cancelReason;
    public int cancelType;
    public String reuseReason;
    public String channelNo;
    public String orderNotes;
    /**
     * createTime and updateTime are Strings here, while BasketGoodsDetailItem keeps its times as
     * longs.
     */
    public String createTime;
    public String updateTime;
    public String businessCenter;
    public String storeName;
    public String storeMobile;
    public String deliveryName;
    /**
     * May be null; a null list is written and read back as null.
     */
    public List<OrderItemDTOBean> orderItemDTO;

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written, including by the nested lines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 40 fields in declaration order. The parcel holds only values, not names, so
        // the Parcel constructor must read them identically.
        dest.writeString(this.orderNo);
        dest.writeInt(this.buyerId);
        dest.writeInt(this.sellerId);
        dest.writeInt(this.storeId);
        dest.writeInt(this.orderStatus);
        dest.writeDouble(this.amount);
        dest.writeDouble(this.actualAmount);
        dest.writeDouble(this.discountAmount);
        dest.writeInt(this.buyGoodsCount);
        dest.writeString(this.payMode);
        dest.writeString(this.payModeText);
        dest.writeString(this.payTime);
        dest.writeInt(this.payStatus);
        dest.writeString(this.clientType);
        dest.writeDouble(this.deliveryAchieveAmount);
        dest.writeInt(this.deliveryMode);
        dest.writeString(this.deliveryNo);
        dest.writeString(this.deliveryTimeText);
        dest.writeString(this.deliveryMobile);
        dest.writeDouble(this.deliveryAmount);
        dest.writeInt(this.deliveryStatus);
        dest.writeString(this.confirmReceiptTime);
        dest.writeInt(this.shipProvinceid);
        dest.writeInt(this.shipCityid);
        dest.writeInt(this.shipRegionid);
        dest.writeString(this.shipName);
        dest.writeString(this.shipAddr);
        dest.writeString(this.shipMobile);
        dest.writeString(this.cancelReason);
        dest.writeInt(this.cancelType);
        dest.writeString(this.reuseReason);
        dest.writeString(this.channelNo);
        dest.writeString(this.orderNotes);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.businessCenter);
        dest.writeString(this.storeName);
        dest.writeString(this.storeMobile);
        dest.writeString(this.deliveryName);
        // writeTypedList writes the list size, then for each element a presence marker followed by
        // that element's writeToParcel output. Null elements therefore come back as null.
        dest.writeTypedList(this.orderItemDTO);
    }

    public BasketOrderDetailItem() {
    }

    /**
     * Reads in the same order as writeToParcel, with the typed list read last, where it was
     * written.
     */
    protected BasketOrderDetailItem(Parcel in) {
        this.orderNo = in.readString();
        this.buyerId = in.readInt();
        this.sellerId = in.readInt();
        this.storeId = in.readInt();
        this.orderStatus = in.readInt();
        this.amount = in.readDouble();
        this.actualAmount = in.readDouble();
        this.discountAmount = in.readDouble();
        this.buyGoodsCount = in.readInt();
        this.payMode = in.readString();
        this.payModeText = in.readString();
        this.payTime = in.readString();
        this.payStatus = in.readInt();
        this.clientType = in.readString();
        this.deliveryAchieveAmount = in.readDouble();
        this.deliveryMode = in.readInt();
        this.deliveryNo = in.readString();
        this.deliveryTimeText = in.readString();
        this.deliveryMobile = in.readString();
        this.deliveryAmount = in.readDouble();
        this.deliveryStatus = in.readInt();
        this.confirmReceiptTime = in.readString();
        this.shipProvinceid = in.readInt();
        this.shipCityid = in.readInt();
        this.shipRegionid = in.readInt();
        this.shipName = in.readString();
        this.shipAddr = in.readString();
        this.shipMobile = in.readString();
        this.cancelReason = in.readString();
        this.cancelType = in.readInt();
        this.reuseReason = in.readString();
        this.channelNo = in.readString();
        this.orderNotes = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.businessCenter = in.readString();
        this.storeName = in.readString();
        this.storeMobile = in.readString();
        this.deliveryName = in.readString();
        // Builds each line with OrderItemDTOBean.CREATOR, and returns null if a null list was
        // written.
        this.orderItemDTO = in.createTypedArrayList(OrderItemDTOBean.CREATOR);
    }

    /**
     * Used by Android to unmarshal orders and arrays of orders.
     */
    public static final Creator<BasketOrderDetailItem> CREATOR = new Creator<BasketOrderDetailItem>() {
        @Override
        public BasketOrderDetailItem createFromParcel(Parcel source) {
            return new BasketOrderDetailItem(source);
        }

        @Override
        public BasketOrderDetailItem[] newArray(int size) {
            return new BasketOrderDetailItem[size];
        }
    };

    /**
     * One order line, with its own Parcelable support so the outer list can be parcelled element
     * by element. It is static, so it needs no enclosing order instance.
     */
    public static class OrderItemDTOBean implements Parcelable {
        public int orderItemId;
        public String orderNo;
        public int goodsId;
        public int storeId;
        public int goodsNum;
        public double goodsAmount;
        public double goodsActualAmount;
        /**
         * pv is a String here, while BasketGoodsDetailItem and BasketGoodsItem hold pv as a
         * double.
         */
        public String pv;
        public String goodsName;
        public String goodsImage;
        public double goodsWeight;
        public int supplierId;
        public String supplierName;
        public String supplierMobile;
        public String createTime;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 15 fields in declaration order; the Parcel constructor below reads them back
            // in the same order and types.
            dest.writeInt(this.orderItemId);
            dest.writeString(this.orderNo);
            dest.writeInt(this.goodsId);
            dest.writeInt(this.storeId);
            dest.writeInt(this.goodsNum);
            dest.writeDouble(this.goodsAmount);
            dest.writeDouble(this.goodsActualAmount);
            dest.writeString(this.pv);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsImage);
            dest.writeDouble(this.goodsWeight);
            dest.writeInt(this.supplierId);
            dest.writeString(this.supplierName);
            dest.writeString(this.supplierMobile);
            dest.writeString(this.createTime);
        }

        /**
         * Empty constructor; numbers start at 0 and strings at null.
         */
        public OrderItemDTOBean() {
        }

        /**
         * Reads a single line as writeToParcel wrote it. All lines share one parcel, so a mismatch
         * here would also corrupt every later line in the outer list.
         */
        protected OrderItemDTOBean(Parcel in) {
            this.orderItemId = in.readInt();
            this.orderNo = in.readString();
            this.goodsId = in.readInt();
            this.storeId = in.readInt();
            this.goodsNum = in.readInt();
            this.goodsAmount = in.readDouble();
            this.goodsActualAmount = in.readDouble();
            this.pv = in.readString();
            this.goodsName = in.readString();
            this.goodsImage = in.readString();
            this.goodsWeight = in.readDouble();
            this.supplierId = in.readInt();
            this.supplierName = in.readString();
            this.supplierMobile = in.readString();
            this.createTime = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer constructor, and used by Android for direct
         * unmarshalling.
         */
        public static final Creator<OrderItemDTOBean> CREATOR = new Creator<OrderItemDTOBean>() {
            @Override
            public OrderItemDTOBean createFromParcel(Parcel source) {
                return new OrderItemDTOBean(source);
            }

            @Override
            public OrderItemDTOBean[] newArray(int size) {
                return new OrderItemDTOBean[size];
            }
        };
    }
}
