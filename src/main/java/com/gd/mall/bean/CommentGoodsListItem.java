/*
 * Holds one goods line of a comment list and can be passed between Android components as a
 * Parcelable. writeToParcel writes the ten fields in a fixed order, and the Parcel constructor
 * reads them back in that same order; CREATOR uses that constructor to rebuild instances. Adding
 * or reordering a field means changing both methods the same way, or values are read into the
 * wrong fields.
 */
package com.gd.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentGoodsListItem  implements Parcelable {
	private  String store_name;
    private  String store_pic;
    private  String state_text;
    private  int num;
    private  int goods_id;
    /**
     * sn has no getter or setter, so it is filled only by the Parcel constructor and carried along
     * by writeToParcel.
     */
    private  String sn;
    private  String name;
    private  String image;
    private  double price;
    private int commented;//评论状态
    
    public void setCommented(int commented) {
		this.commented = commented;
	}
    
    public int getCommented() {
		return commented;
	}
	public void setStore_name(String store_name) {
		this.store_name = store_name;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_pic(String store_pic) {
		this.store_pic = store_pic;
	}

	public String getStore_pic() {
		return store_pic;
	}

	public void setState_text(String state_text) {
		this.state_text = state_text;
	}

	public String getState_text() {
		return state_text;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImage() {
		return image;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public double getPrice() {
		return price;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public int getGoods_id() {
		return goods_id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public CommentGoodsListItem() {
		super();
	}
	/**
	 * Reads in exactly the order writeToParcel writes: three strings, two ints, three strings, a
	 * double, then commented as an int.
	 */
	protected CommentGoodsListItem(Parcel in) {
		this.store_name = in.readString();
		this.store_pic = in.readString();
		this.state_text = in.readString();
		this.num = in.readInt();
		this.goods_id = in.readInt();
		this.sn = in.readString();
		this.name = in.readString();
		this.image = in.readString();
		this.price = in.readDouble();
		this.commented = in.readInt();
	}

	/**
	 * Lets the platform rebuild a single item, or size an array of items, when unparcelling.
	 */
	public static final Creator<CommentGoodsListItem> CREATOR = new Creator<CommentGoodsListItem>() {
		@Override
		public CommentGoodsListItem createFromParcel(Parcel in) {
			return new CommentGoodsListItem(in);
		}
		@Override
		public CommentGoodsListItem[] newArray(int size) {
			return new CommentGoodsListItem[size];
		}
	};
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.store_name);
		dest.writeString(this.store_pic);
		dest.writeString(this.state_text);
		dest.writeInt(this.num);
		dest.writeInt(this.goods_id);
		dest.writeString(this.sn);
		dest.writeString(this.name);
		dest.writeString(this.image);
		dest.writeDouble(this.price);
		dest.writeInt(this.commented);
	}
}
