/*
 * Holds a store's profile as received: identity, images, share URL, ratings, contact details and
 * location, plus a RongYunData chat account for contacting the store. Every field has a plain
 * getter and setter with no conversion. The class is Serializable, so the whole object, chat
 * account included, can be written with Java serialization; that works only because RongYunData is
 * Serializable too.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 店铺资料；praise_rate 为好评率（0~1），pass_time 为开店时间（秒）
 */
public class StoreDetialsData implements Serializable {
    /**
     * store_id is a string here, unlike the int store ids in other beans such as
     * ShoppingCartGoods, so comparing the two needs a conversion.
     */
    private String store_id;
    private String store_name;
    private String store_logo;
    private String store_banner;
    private String shareUrl;
    /**
     * praise_rate arrives as a string in the 0 to 1 range, so showing it as a percentage needs
     * parsing and scaling: "0.95" becomes 95%.
     */
    private String praise_rate;
    private int store_collect;
    /**
     * pass_time is a string of seconds. Parse it before using it as a time, and multiply by 1000
     * for Java's millisecond APIs, so "60" becomes 60000 ms.
     */
    private String pass_time;
    private String tel;
    private String store_province;
    private String store_city;
    private String store_region;
    /**
     * attr is kept as one string and is not parsed here.
     */
    private String attr;
    /**
     * The three credit scores for description, service and delivery are also strings, so compare
     * them only after parsing.
     */
    private String store_desccredit;
    private String store_servicecredit;
    private String store_deliverycredit;
    /**
     * rongcloud holds the object passed to setRongcloud by reference, so later changes to that
     * object show here too.
     */
    private RongYunData rongcloud;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStore_logo() {
        return store_logo;
    }

    public void setStore_logo(String store_logo) {
        this.store_logo = store_logo;
    }

    public String getStore_banner() {
        return store_banner;
    }

    public void setStore_banner(String store_banner) {
        this.store_banner = store_banner;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPraise_rate() {
        return praise_rate;
    }

    public void setPraise_rate(String praise_rate) {
        this.praise_rate = praise_rate;
    }

    public int getStore_collect() {
        return store_collect;
    }

    public void setStore_collect(int store_collect) {
        this.store_collect = store_collect;
    }

    public String getPass_time() {
        return pass_time;
    }

    public void setPass_time(String pass_time) {
        this.pass_time = pass_time;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getStore_province() {
        return store_province;
    }

    public void setStore_province(String store_province) {
        this.store_province = store_province;
    }

    public String getStore_city() {
        return store_city;
    }

    public void setStore_city(String store_city) {
        this.store_city = store_city;
    }

    public String getStore_region() {
        return store_region;
    }

    public void setStore_region(String store_region) {
        this.store_region = store_region;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getStore_desccredit() {
        return store_desccredit;
    }

    public void setStore_desccredit(String store_desccredit) {
        this.store_desccredit = store_desccredit;
    }

    public String getStore_servicecredit() {
        return store_servicecredit;
    }

    public void setStore_servicecredit(String store_servicecredit) {
        this.store_servicecredit = store_servicecredit;
    }

    public String getStore_deliverycredit() {
        return store_deliverycredit;
    }

    public void setStore_deliverycredit(String store_deliverycredit) {
        this.store_deliverycredit = store_deliverycredit;
    }

    public RongYunData getRongcloud() {
        return rongcloud;
    }

    public void setRongcloud(RongYunData rongcloud) {
        this.rongcloud = rongcloud;
    }
}
