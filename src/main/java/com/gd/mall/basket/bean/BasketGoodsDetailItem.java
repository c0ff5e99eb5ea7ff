/*
 * Parcelable bean holding the full set of fields for one goods detail record, including two string
 * lists. writeToParcel and the Parcel constructor walk the same 49 fields in the same order, each
 * with the Parcel method that matches its type. That shared sequence is what makes the round trip
 * work.
 */
package com.gd.mall.basket.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BasketGoodsDetailItem implements Parcelable {

    /**
     * id, storeId, brandId and catId are ints here, unlike the String ids in BasketGoodsItem.
     */
    public int id;
    public String sn;
    public String name;
    public int storeId;
    public int brandId;
    public int catId;
    /**
     * cost is a String, while price, marketPrice, pv and weight are doubles; each is parcelled
     * with the method that matches its declared type.
     */
    public String cost;
    public double price;
    public double marketPrice;
    public double pv;
    public double weight;
    public String intro;
    public String thumbImage;
    public String bigImage;
    public String smallImage;
    public String originalImage;
    public String brandLogo;
    public String designImage;
    public String video;
    public int stock;
    public int buyCount;
    public int sort;
    public int stockFlag;
    public int disabled;
    /**
     * createTime and updatedTime are longs and go through writeLong and readLong; the other
     * numbers are int or double.
     */
    public long createTime;
    public long updatedTime;
    public int isself;
    /**
     * isself, storeDisabled and disabled are ints, parcelled with writeInt.
     */
    public int storeDisabled;
    public String storeLogo;
    public int memberId;
    public String intros;
    public int memberCommentCount;
    public double goodsStoreDesccredit;
    public String storeBanner;
    public double praiseRate;
    public double storeDesccredit;
    public double storeServicecredit;
    public double storeDeliverycredit;
    public String passTime;
    public String storeCollect;
    public String qq;
    public String tel;
    /**
     * A null list survives the parcel as null: writeStringList records a negative length, and
     * createStringArrayList returns null for it.
     */
    public List<String> introImgSrcList;
    public String storeName;
    public String shareUrl;
    public String deliveryDate;
    public String presaleDate;
    public List<String> originalImageList;
    public String basketStoreDoorImg;

    /**
     * Empty constructor; all fields start as null or zero.
     */
    public BasketGoodsDetailItem() {
    }

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. A Parcel carries no field names, so each write must match
        // the read in the Parcel constructor, position for position and type for type.
        dest.writeInt(this.id);
        dest.writeString(this.sn);
        dest.writeString(this.name);
        dest.writeInt(this.storeId);
        dest.writeInt(this.brandId);
        dest.writeInt(this.catId);
        dest.writeString(this.cost);
        dest.writeDouble(this.price);
        dest.writeDouble(this.marketPrice);
        dest.writeDouble(this.pv);
        dest.writeDouble(this.weight);
        dest.writeString(this.intro);
        dest.writeString(this.thumbImage);
        dest.writeString(this.bigImage);
        dest.writeString(this.smallImage);
        dest.writeString(this.originalImage);
        dest.writeString(this.brandLogo);
        dest.writeString(this.designImage);
        dest.writeString(this.video);
        dest.writeInt(this.stock);
        dest.writeInt(this.buyCount);
        dest.writeInt(this.sort);
        dest.writeInt(this.stockFlag);
        dest.writeInt(this.disabled);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updatedTime);
        dest.writeInt(this.isself);
        dest.writeInt(this.storeDisabled);
        dest.writeString(this.storeLogo);
        dest.writeInt(this.memberId);
        dest.writeString(this.intros);
        dest.writeInt(this.memberCommentCount);
        dest.writeDouble(this.goodsStoreDesccredit);
        dest.writeString(this.storeBanner);
        dest.writeDouble(this.praiseRate);
        dest.writeDouble(this.storeDesccredit);
        dest.writeDouble(this.storeServicecredit);
        dest.writeDouble(this.storeDeliverycredit);
        dest.writeString(this.passTime);
        dest.writeString(this.storeCollect);
        dest.writeString(this.qq);
        dest.writeString(this.tel);
        // The list sits between scalar fields, so its position in the sequence matters as much as
        // any string's.
        dest.writeStringList(this.introImgSrcList);
        dest.writeString(this.storeName);
        dest.writeString(this.shareUrl);
        dest.writeString(this.deliveryDate);
        dest.writeString(this.presaleDate);
        dest.writeStringList(this.originalImageList);
        dest.writeString(this.basketStoreDoorImg);
    }

    /**
     * Reads back in exactly the write order. A mismatch does not fail outright; it shifts or
     * garbles every field read after it.
     */
    protected BasketGoodsDetailItem(Parcel in) {
        this.id = in.readInt();
        this.sn = in.readString();
        this.name = in.readString();
        this.storeId = in.readInt();
        this.brandId = in.readInt();
        this.catId = in.readInt();
        this.cost = in.readString();
        this.price = in.readDouble();
        this.marketPrice = in.readDouble();
        this.pv = in.readDouble();
        this.weight = in.readDouble();
        this.intro = in.readString();
        this.thumbImage = in.readString();
        this.bigImage = in.readString();
        this.smallImage = in.readString();
        this.originalImage = in.readString();
        this.brandLogo = in.readString();
        this.designImage = in.readString();
        this.video = in.readString();
        this.stock = in.readInt();
        this.buyCount = in.readInt();
        this.sort = in.readInt();
        this.stockFlag = in.readInt();
        this.disabled = in.readInt();
        this.createTime = in.readLong();
        this.updatedTime = in.readLong();
        this.isself = in.readInt();
        this.storeDisabled = in.readInt();
        this.storeLogo = in.readString();
        this.memberId = in.readInt();
        this.intros = in.readString();
        this.memberCommentCount = in.readInt();
        this.goodsStoreDesccredit = in.readDouble();
        this.storeBanner = in.readString();
        this.praiseRate = in.readDouble();
        this.storeDesccredit = in.readDouble();
        this.storeServicecredit = in.readDouble();
        this.storeDeliverycredit = in.readDouble();
        this.passTime = in.readString();
        this.storeCollect = in.readString();
        this.qq = in.readString();
        this.tel = in.readString();
        // createStringArrayList returns a new ArrayList, or null when null was written.
        this.introImgSrcList = in.createStringArrayList();
        this.storeName = in.readString();
        this.shareUrl = in.readString();
        this.deliveryDate = in.readString();
        this.presaleDate = in.readString();
        // The second list is read at the same position writeToParcel put it, just before
        // basketStoreDoorImg.
        this.originalImageList = in.createStringArrayList();
        this.basketStoreDoorImg = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<BasketGoodsDetailItem> CREATOR = new Creator<BasketGoodsDetailItem>() {
        @Override
        public BasketGoodsDetailItem createFromParcel(Parcel source) {
            return new BasketGoodsDetailItem(source);
        }

        @Override
        public BasketGoodsDetailItem[] newArray(int size) {
            return new BasketGoodsDetailItem[size];
        }
    };
}
