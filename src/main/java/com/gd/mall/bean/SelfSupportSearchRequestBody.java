/*
 * Holds search filters, paging and sort settings for a goods search, and can be passed between
 * Android components as a Parcelable. A new instance starts with search_type SEARCH_TYPE_DEFAULT
 * and order ORDER_DESC; cat_id, store_id and the paging ints start at 0, and keyword starts as
 * null.
 */
package com.gd.mall.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SelfSupportSearchRequestBody implements Parcelable {

    /**
     * Values for search_type; setSearch_type does not check that the stored value is one of these.
     */
    public static final int SEARCH_TYPE_DEFAULT = 0;
    public static final int SEARCH_TYPE_SALE = 1;
    public static final int SEARCH_TYPE_PRICE = 2;

    /**
     * Values for order; setOrder accepts any string, including null.
     */
    public static final String ORDER_ASC = "asc";
    public static final String ORDER_DESC = "desc";

    private int cat_id;
    private int store_id;
    private String keyword;
    private int pageNo;
    private int pageSize;
    /**
     * Field initializers run before the parcel constructor body, which then overwrites them with
     * the values read from the parcel.
     */
    private int search_type = SEARCH_TYPE_DEFAULT;
    private String order = ORDER_DESC;

    public SelfSupportSearchRequestBody() {
    }

    /**
     * Unlike the banner list body, this parcel constructor is public. A null keyword or order
     * survives the round trip, because Parcel writeString and readString keep null.
     */
    public SelfSupportSearchRequestBody(Parcel in) {
        cat_id = in.readInt();
        store_id = in.readInt();
        keyword = in.readString();
        pageNo = in.readInt();
        pageSize = in.readInt();
        search_type = in.readInt();
        order = in.readString();
    }

    public static final Creator<SelfSupportSearchRequestBody> CREATOR = new Creator<SelfSupportSearchRequestBody>() {
        @Override
        public SelfSupportSearchRequestBody createFromParcel(Parcel in) {
            return new SelfSupportSearchRequestBody(in);
        }

        @Override
        public SelfSupportSearchRequestBody[] newArray(int size) {
            return new SelfSupportSearchRequestBody[size];
        }
    };

    public void setSearch_type(int search_type) {
        this.search_type = search_type;

    }

    public int getSearch_type() {
        return search_type;
    }

    public void setOrder(String order) {
        this.order = order;

    }

    public String getOrder() {
        return order;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;

    }

    public int getCat_id() {
        return cat_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;

    }

    public int getStore_id() {
        return store_id;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;

    }

    public String getKeyword() {
        return keyword;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;

    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;

    }

    public int getPageSize() {
        return pageSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the parcel constructor exactly: cat_id, store_id, keyword,
        // pageNo, pageSize, search_type, order; a mismatch shifts values into the wrong fields.
        dest.writeInt(cat_id);
        dest.writeInt(store_id);
        dest.writeString(keyword);
        dest.writeInt(pageNo);
        dest.writeInt(pageSize);
        dest.writeInt(search_type);
        dest.writeString(order);
    }
}
