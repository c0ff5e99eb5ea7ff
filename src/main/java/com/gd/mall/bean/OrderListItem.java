/*
 * Represents one order in the order list, and implements Parcelable so it can be passed between
 * Android components. writeToParcel flattens the fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. CREATOR is the entry point the platform calls to
 * rebuild an instance. The goods lines are nested OrderListItemGoodsInfo objects, flattened and
 * rebuilt through that class's own CREATOR.
 */
package com.gd.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * 订单列表中的一个订单：status 订单状态，aux_state 售后状态（1、3 …），isSelf 为 1 表示自营
 */
public class OrderListItem implements Parcelable {
    private int id;
    private String sn;
    private int store_id;
    private String store_name;
    private String store_pic;
    private int status;
    private String status_text;
    private int aux_state;
    private double order_amount;
    private double shipping_amount;
    private int isSelf;
    /**
     * Held as a long and carried by writeLong and readLong, so the full value survives parceling.
     */
    private long create_time;
    private ArrayList<OrderListItemGoodsInfo> items;

    /**
     * A public no-argument constructor, so an instance can be created empty and filled through its
     * setters.
     */
    public OrderListItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_pic() {
        return store_pic;
    }

    public void setStore_pic(String store_pic) {
        this.store_pic = store_pic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public int getAux_state() {
        return aux_state;
    }

    public void setAux_state(int aux_state) {
        this.aux_state = aux_state;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public double getShipping_amount() {
        return shipping_amount;
    }

    public void setShipping_amount(double shipping_amount) {
        this.shipping_amount = shipping_amount;
    }

    public int getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(int isSelf) {
        this.isSelf = isSelf;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public ArrayList<OrderListItemGoodsInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderListItemGoodsInfo> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. It must match the reads in the Parcel
        // constructor one for one; otherwise every later value is read from the wrong position.
        dest.writeInt(this.id);
        dest.writeString(this.sn);
        dest.writeInt(this.store_id);
        dest.writeString(this.store_name);
        dest.writeString(this.store_pic);
        dest.writeInt(this.status);
        dest.writeString(this.status_text);
        dest.writeInt(this.aux_state);
        dest.writeDouble(this.order_amount);
        dest.writeDouble(this.shipping_amount);
        dest.writeInt(this.isSelf);
        dest.writeLong(this.create_time);
        // writeTypedList writes a marker for a null list, so items may be null here.
        dest.writeTypedList(this.items);
    }

    /**
     * Reads in exactly the writeToParcel order: int, String, int, String, String, int, String,
     * int, double, double, int, long, then the typed list.
     */
    protected OrderListItem(Parcel in) {
        this.id = in.readInt();
        this.sn = in.readString();
        this.store_id = in.readInt();
        this.store_name = in.readString();
        this.store_pic = in.readString();
        this.status = in.readInt();
        this.status_text = in.readString();
        this.aux_state = in.readInt();
        this.order_amount = in.readDouble();
        this.shipping_amount = in.readDouble();
        this.isSelf = in.readInt();
        this.create_time = in.readLong();
        // createTypedArrayList returns null when a null list was written, so a null items field
        // survives the round trip.
        this.items = in.createTypedArrayList(OrderListItemGoodsInfo.CREATOR);
    }

    /**
     * The platform looks up this static field by name to rebuild instances; newArray only
     * allocates the array and leaves every entry null.
     */
    public static final Creator<OrderListItem> CREATOR = new Creator<OrderListItem>() {
        @Override
        public OrderListItem createFromParcel(Parcel source) {
            return new OrderListItem(source);
        }

        @Override
        public OrderListItem[] newArray(int size) {
            return new OrderListItem[size];
        }
    };
}
