/*
 * Carries a product card as a custom IM message. Across the network, the six public string fields
 * travel as one JSON object in UTF-8 bytes, written by encode and read back by the byte[]
 * constructor. Between components they travel as six strings in a Parcel, written by writeToParcel
 * and read by the Parcel constructor. obtain fills every field in one call before sending. The
 * JSON keys must match between encode and the byte[] constructor, and the parcel write order must
 * match the read order, or fields arrive empty or swapped.
 */
package com.gd.mall.rongyun;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value is the type name used to match incoming content to this class once RongHelper
 * registers it.
 */
@MessageTag(value = "app:productLink", flag = 3)
public class ProductLinkMessage extends MessageContent {

    public String productName;
    public String productId;
    public String productImgUrl;
    public String productUrl;
    public String productPrice;
    public String targetId;


    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null field is left out of the
        // JSON and stays null on the receiving side.
        try {
            jsonObject.put("productName", productName);
            jsonObject.put("productId", productId);
            jsonObject.put("productImgUrl", productImgUrl);
            jsonObject.put("productUrl", productUrl);
            jsonObject.put("productPrice", productPrice);
            jsonObject.put("targetId",targetId);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only if UTF-8 is unsupported; the caller then gets null instead of bytes.
        return null;
    }

    public ProductLinkMessage() {

    }

    public ProductLinkMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is copied only when present, so an absent key leaves the field null rather
            // than the empty string optString would give.
            if (jsonObject.has("productName")) {
                productName = jsonObject.optString("productName");
            }

            if (jsonObject.has("productId")) {
                productId = jsonObject.optString("productId");
            }

            if (jsonObject.has("productUrl")) {
                productUrl = jsonObject.optString("productUrl");
            }

            if (jsonObject.has("productImgUrl")) {
                productImgUrl = jsonObject.optString("productImgUrl");
            }

            if (jsonObject.has("productPrice")) {
                productPrice = jsonObject.optString("productPrice");
            }

            if (jsonObject.has("targetId")) {
                targetId = jsonObject.optString("targetId");
            }

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }


    /**
     * Lets the platform rebuild a message from a Parcel through the protected constructor below.
     */
    public static final Parcelable.Creator<ProductLinkMessage> CREATOR = new Parcelable.Creator<ProductLinkMessage>() {

        @Override
        public ProductLinkMessage createFromParcel(Parcel source) {
            return new ProductLinkMessage(source);
        }

        @Override
        public ProductLinkMessage[] newArray(int size) {
            return new ProductLinkMessage[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The order here (name, id, image URL, product URL, price, target id) must match the reads in
     * ProductLinkMessage(Parcel).
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productName);
        parcel.writeString(productId);
        parcel.writeString(productImgUrl);
        parcel.writeString(productUrl);
        parcel.writeString(productPrice);
        parcel.writeString(targetId);
    }

    protected ProductLinkMessage(Parcel in) {
        productName = in.readString();
        productId = in.readString();
        productImgUrl = in.readString();
        productUrl = in.readString();
        productPrice = in.readString();
        targetId = in.readString();

    }

    /**
     * Parameters map in order onto the fields; name fills productName and imgUri fills
     * productImgUrl.
     */
    public static ProductLinkMessage obtain(String name, String productId, String imgUri, String productUrl,String productPrice,String targetId) {
        ProductLinkMessage model = new ProductLinkMessage();
        model.productName = name;
        model.productId = productId;
        model.productImgUrl = imgUri;
        model.productUrl = productUrl;
        model.productPrice = productPrice;
        model.targetId = targetId;

        return model;
    }
}
