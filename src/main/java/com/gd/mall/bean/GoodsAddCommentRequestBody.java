/*
 * Carries the fields for posting a goods comment: ids, comment type, text, image and video paths,
 * three store credit scores and a grade. It implements Parcelable so it can pass between Android
 * components; writeToParcel and the Parcel constructor must use the same field order, which here
 * differs from declaration order because video_path is written right after image_path. CREATOR
 * rebuilds instances from that stream.
 */
package com.gd.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsAddCommentRequestBody implements Parcelable{
	private int goodsId;
	private int commentType;
	private String content;
	private String image_path;
	private int storeId;
	private int storeDeliverycredit;
	private int storeDesccredit;
	private int storeServicecredit;
	private int grade;
	private int orderId;
	private String video_path;
	
	public String getVideo_path() {
		return video_path;
	}
	
	/**
	 * Leaves every int at zero and every string null until the setters fill them.
	 */
	public GoodsAddCommentRequestBody() {
		super();
	}
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public int getCommentType() {
		return commentType;
	}
	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getImage_path() {
		return image_path;
	}
	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}
	
	public int getStoreId() {
		return storeId;
	}
	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	public int getStoreDeliverycredit() {
		return storeDeliverycredit;
	}
	public void setStoreDeliverycredit(int storeDeliverycredit) {
		this.storeDeliverycredit = storeDeliverycredit;
	}
	public int getStoreDesccredit() {
		return storeDesccredit;
	}
	public void setStoreDesccredit(int storeDesccredit) {
		this.storeDesccredit = storeDesccredit;
	}
	public int getStoreServicecredit() {
		return storeServicecredit;
	}
	public void setStoreServicecredit(int storeServicecredit) {
		this.storeServicecredit = storeServicecredit;
	}
	public int getGrade() {
		return grade;
	}
	public void setGrade(int grade) {
		this.grade = grade;
	}
	public int getOrderId() {
		return orderId;
	}
	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public void setVideo_path(String video_path) {
		this.video_path = video_path;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.goodsId);
		dest.writeInt(this.commentType);
		dest.writeString(this.content);
		dest.writeString(this.image_path);
		dest.writeString(this.video_path);
		dest.writeInt(this.storeId);
		dest.writeInt(this.storeDeliverycredit);
		dest.writeInt(this.storeDesccredit);
		dest.writeInt(this.storeServicecredit);
		dest.writeInt(this.grade);
		dest.writeInt(this.orderId);
	}
	
	/**
	 * Reads values back in the exact order writeToParcel wrote them; any mismatch would put values
	 * into the wrong fields.
	 */
	protected GoodsAddCommentRequestBody(Parcel in) {
		this.goodsId = in.readInt();
		this.commentType = in.readInt();
		this.content = in.readString();
		this.image_path = in.readString();
		this.video_path = in.readString();
		this.storeId = in.readInt();
		this.storeDeliverycredit = in.readInt();
		this.storeDesccredit = in.readInt();
		this.storeServicecredit = in.readInt();
		this.grade = in.readInt();
		this.orderId = in.readInt();
	}

	/**
	 * Lets the platform rebuild a body, or size an array of bodies, when unparcelling.
	 */
	public static final Creator<GoodsAddCommentRequestBody> CREATOR = new Creator<GoodsAddCommentRequestBody>() {
		@Override
		public GoodsAddCommentRequestBody createFromParcel(Parcel source) {
			return new GoodsAddCommentRequestBody(source);
		}
		@Override
		public GoodsAddCommentRequestBody[] newArray(int size) {
			return new GoodsAddCommentRequestBody[size];
		}
	};
}
