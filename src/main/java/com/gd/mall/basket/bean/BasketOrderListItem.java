/*
 * Holds one order row of the order list as a mutable bean and lets it travel inside an Intent or
 * Bundle as a Parcelable. Each getter and setter reads or stores its field directly, with no
 * checks or conversion. writeToParcel flattens the fields in one fixed sequence, and the protected
 * Parcel constructor reads them back in that same sequence; Android enters through CREATOR to
 * rebuild instances. The order lines travel inside the same parcel as BasketOrderInfoItem objects,
 * so that class's own parcel layout is part of this one.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 膳盒订单列表
 */
public class BasketOrderListItem implements Parcelable {
    /**
     * The amounts are primitive doubles, so a value never set stays 0.0 rather than null; the int
     * id, count, mode and status fields below likewise default to 0.
     */
    private double actualAmount;
    private double amount;
    private String businessCenter;
    private int buyGoodsCount;
    private int buyerId;
    private String cancelReason;
    private int cancelType;
    private String channelNo;
    private String clientType;
    /**
     * Times are kept as the strings received; nothing in this class parses, formats or compares
     * them.
     */
    private String confirmReceiptTime;
    private String createTime;
    private double deliveryAchieveAmount;
    private double deliveryAmount;
    private String deliveryMobile;
    /**
     * deliveryMode, deliveryStatus, orderStatus, payStatus and cancelType are raw int codes; this
     * class gives their values no meaning, and orderStatusText is a separate string that is never
     * derived from orderStatus here.
     */
    private int deliveryMode;
    private String deliveryNo;
    private int deliveryStatus;
    private String deliveryTimeText;
    private double discountAmount;
    private String orderNo;
    private String orderNotes;
    private int orderStatus;
    private String orderStatusText;
    private String payMode;
    private int payStatus;
    private String payTime;
    private String reuseReason;
    private int sellerId;
    private String shipAddr;
    private int shipCityid;
    private String shipMobile;
    private String shipName;
    private int shipProvinceid;
    private int shipRegionid;
    private int storeId;
    private String storeName;
    private String updateTime;
    private String storeImage;
    /**
     * Order lines of this order; null until set. A null list is still null after a parcel round
     * trip.
     */
    private List<BasketOrderInfoItem> orderItemDTO;

    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getBusinessCenter() {
        return businessCenter;
    }

    public void setBusinessCenter(String businessCenter) {
        this.businessCenter = businessCenter;
    }

    public int getBuyGoodsCount() {
        return buyGoodsCount;
    }

    public void setBuyGoodsCount(int buyGoodsCount) {
        this.buyGoodsCount = buyGoodsCount;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public int getCancelType() {
        return cancelType;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getConfirmReceiptTime() {
        return confirmReceiptTime;
    }

    public void setConfirmReceiptTime(String confirmReceiptTime) {
        this.confirmReceiptTime = confirmReceiptTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public double getDeliveryAchieveAmount() {
        return deliveryAchieveAmount;
    }

    public void setDeliveryAchieveAmount(double deliveryAchieveAmount) {
        this.deliveryAchieveAmount = deliveryAchieveAmount;
    }

    public double getDeliveryAmount() {
        return deliveryAmount;
    }

    public void setDeliveryAmount(double deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public String getDeliveryMobile() {
        return deliveryMobile;
    }

    public void setDeliveryMobile(String deliveryMobile) {
        this.deliveryMobile = deliveryMobile;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public void setDeliveryNo(String deliveryNo) {
        this.deliveryNo = deliveryNo;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getDeliveryTimeText() {
        return deliveryTimeText;
    }

    public void setDeliveryTimeText(String deliveryTimeText) {
        this.deliveryTimeText = deliveryTimeText;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderNotes() {
        return orderNotes;
    }

    public void setOrderNotes(String orderNotes) {
        this.orderNotes = orderNotes;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderStatusText) {
        this.orderStatusText = orderStatusText;
    }

    public String getPayMode() {
        return payMode;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getReuseReason() {
        return reuseReason;
    }

    public void setReuseReason(String reuseReason) {
        this.reuseReason = reuseReason;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public String getShipAddr() {
        return shipAddr;
    }

    public void setShipAddr(String shipAddr) {
        this.shipAddr = shipAddr;
    }

    public int getShipCityid() {
        return shipCityid;
    }

    public void setShipCityid(int shipCityid) {
        this.shipCityid = shipCityid;
    }

    public String getShipMobile() {
        return shipMobile;
    }

    public void setShipMobile(String shipMobile) {
        this.shipMobile = shipMobile;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public int getShipProvinceid() {
        return shipProvinceid;
    }

    public void setShipProvinceid(int shipProvinceid) {
        this.shipProvinceid = shipProvinceid;
    }

    public int getShipRegionid() {
        return shipRegionid;
    }

    public void setShipRegionid(int shipRegionid) {
        this.shipRegionid = shipRegionid;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getStoreImage() {
        return storeImage;
    }

    public void setStoreImage(String storeImage) {
        this.storeImage = storeImage;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object
     * as well.
     */
    public List<BasketOrderInfoItem> getOrderItemDTO() {
        return orderItemDTO;
    }

    /**
     * Keeps the caller's list reference as given; later changes the caller makes to that list show
     * up here.
     */
    public void setOrderItemDTO(List<BasketOrderInfoItem> orderItemDTO) {
        this.orderItemDTO = orderItemDTO;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parcel carries no field names, only values in sequence. Each call here must match the
     * call of the same kind (double, String, int) at the same step in the Parcel constructor.
     * Otherwise every later read takes bytes meant for another field. For example, swapping the
     * two leading writeDouble calls would silently exchange actualAmount and amount. A new field
     * must go in at the same position in both places. flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.actualAmount);
        dest.writeDouble(this.amount);
        dest.writeString(this.businessCenter);
        dest.writeInt(this.buyGoodsCount);
        dest.writeInt(this.buyerId);
        dest.writeString(this.cancelReason);
        dest.writeInt(this.cancelType);
        dest.writeString(this.channelNo);
        dest.writeString(this.clientType);
        dest.writeString(this.confirmReceiptTime);
        dest.writeString(this.createTime);
        dest.writeDouble(this.deliveryAchieveAmount);
        dest.writeDouble(this.deliveryAmount);
        dest.writeString(this.deliveryMobile);
        dest.writeInt(this.deliveryMode);
        dest.writeString(this.deliveryNo);
        dest.writeInt(this.deliveryStatus);
        dest.writeString(this.deliveryTimeText);
        dest.writeDouble(this.discountAmount);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderNotes);
        dest.writeInt(this.orderStatus);
        dest.writeString(this.orderStatusText);
        dest.writeString(this.payMode);
        dest.writeInt(this.payStatus);
        dest.writeString(this.payTime);
        dest.writeString(this.reuseReason);
        dest.writeInt(this.sellerId);
        dest.writeString(this.shipAddr);
        dest.writeInt(this.shipCityid);
        dest.writeString(this.shipMobile);
        dest.writeString(this.shipName);
        dest.writeInt(this.shipProvinceid);
        dest.writeInt(this.shipRegionid);
        dest.writeInt(this.storeId);
        dest.writeString(this.storeName);
        dest.writeString(this.updateTime);
        dest.writeString(this.storeImage);
        // Writes the list size, then each element through its own writeToParcel, or -1 when the
        // list is null. No class name is written, so the reader must supply the element type.
        dest.writeTypedList(this.orderItemDTO);
    }

    /**
     * Leaves every field at its Java default (0, 0.0 or null) until the setters are called.
     */
    public BasketOrderListItem() {
    }

    /**
     * Rebuilds an instance from the parcel's current position, which must point at data written by
     * writeToParcel of this class. It is protected, so code outside the package and outside
     * subclasses reaches it through CREATOR.
     */
    protected BasketOrderListItem(Parcel in) {
        this.actualAmount = in.readDouble();
        this.amount = in.readDouble();
        this.businessCenter = in.readString();
        this.buyGoodsCount = in.readInt();
        this.buyerId = in.readInt();
        this.cancelReason = in.readString();
        this.cancelType = in.readInt();
        this.channelNo = in.readString();
        this.clientType = in.readString();
        this.confirmReceiptTime = in.readString();
        this.createTime = in.readString();
        this.deliveryAchieveAmount = in.readDouble();
        this.deliveryAmount = in.readDouble();
        this.deliveryMobile = in.readString();
        this.deliveryMode = in.readInt();
        this.deliveryNo = in.readString();
        this.deliveryStatus = in.readInt();
        this.deliveryTimeText = in.readString();
        this.discountAmount = in.readDouble();
        this.orderNo = in.readString();
        this.orderNotes = in.readString();
        this.orderStatus = in.readInt();
        this.orderStatusText = in.readString();
        this.payMode = in.readString();
        this.payStatus = in.readInt();
        this.payTime = in.readString();
        this.reuseReason = in.readString();
        this.sellerId = in.readInt();
        this.shipAddr = in.readString();
        this.shipCityid = in.readInt();
        this.shipMobile = in.readString();
        this.shipName = in.readString();
        this.shipProvinceid = in.readInt();
        this.shipRegionid = in.readInt();
        this.storeId = in.readInt();
        this.storeName = in.readString();
        this.updateTime = in.readString();
        this.storeImage = in.readString();
        // Rebuilds each element with BasketOrderInfoItem.CREATOR. A size of -1 gives null and a
        // size of 0 gives an empty list.
        this.orderItemDTO = in.createTypedArrayList(BasketOrderInfoItem.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling, so it must stay public,
     * static and named exactly this.
     */
    public static final Parcelable.Creator<BasketOrderListItem> CREATOR = new Parcelable.Creator<BasketOrderListItem>() {
        @Override
        public BasketOrderListItem createFromParcel(Parcel source) {
            return new BasketOrderListItem(source);
        }

        @Override
        public BasketOrderListItem[] newArray(int size) {
            // Allocates an array of the requested length filled with nulls, for Parcel methods
            // that read typed arrays.
            return new BasketOrderListItem[size];
        }
    };
}
