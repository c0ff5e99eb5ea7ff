/*
 * Holds SKU data for a goods item, mostly as strings whose names end in json, list or Map. Nothing
 * here parses or validates them, so readers must decode the text themselves. Every field starts
 * null, and each setter stores exactly what it is given. pOrderlist is the only array field.
 */
package com.gd.mall.bean;

import java.io.Serializable;

public class GoodsSkuList implements Serializable
{
    /**
     * currjson and currlist are separate fields, as are rowsjson and rowslist and pOrderjson and
     * pOrderlist; setting one member of a pair never updates the other.
     */
    private String currjson;
    private String currlist;
    private String gdidsjson;
    private String gdidsMktpricejson;
    private String gdidsPricejson;
    private String gdidsPvjson;
    private String gdidsStorejson;
    private String pOrderjson;
    /**
     * The getter and setter hand over the same array reference, so any change a caller makes to
     * the array's elements shows up in this bean.
     */
    private String[] pOrderlist;
    private String rowsjson;
    private String rowslist;

    /**
     * 优惠券金额
     */
    private String couponAmountjson;

    private String peerAmountjson;

    /**
     * 区域链优惠券金额
     */
    private String couponAmountByChainMap;

    /**
     * Map缩略图地址
     */
    private String thumbnailMap;
    public String getCouponAmountjson() {
        return couponAmountjson;
    }

    public void setCouponAmountjson(String couponAmountjson) {
        this.couponAmountjson = couponAmountjson;
    }

    public String getPeerAmountjson() {
        return peerAmountjson;
    }

    public void setPeerAmountjson(String peerAmountjson) {
        this.peerAmountjson = peerAmountjson;
    }

    public String getCouponAmountByChainMap() {
        return couponAmountByChainMap;
    }

    public void setCouponAmountByChainMap(String couponAmountByChainMap) {
        this.couponAmountByChainMap = couponAmountByChainMap;
    }

    public String getGdidsMktpricejson() {
        return gdidsMktpricejson;
    }

    public void setGdidsMktpricejson(String gdidsMktpricejson) {
        this.gdidsMktpricejson = gdidsMktpricejson;
    }

    public String getGdidsPricejson()
    {
        return gdidsPricejson;
    }

    public void setGdidsPricejson(String gdidsPricejson)
    {
        this.gdidsPricejson = gdidsPricejson;
    }

    public String getGdidsPvjson()
    {
        return gdidsPvjson;
    }

    public void setGdidsPvjson(String gdidsPvjson)
    {
        this.gdidsPvjson = gdidsPvjson;
    }

    public String getCurrjson()
    {
        return currjson;
    }

    public void setCurrjson(String currjson)
    {
        this.currjson = currjson;
    }

    public String getCurrlist()
    {
        return currlist;
    }

    public void setCurrlist(String currlist)
    {
        this.currlist = currlist;
    }

    public String getGdidsjson()
    {
        return gdidsjson;
    }

    public void setGdidsjson(String gdidsjson)
    {
        this.gdidsjson = gdidsjson;
    }

    public String getGdidsStorejson() {
        return gdidsStorejson;
    }

    public void setGdidsStorejson(String gdidsStorejson) {
        this.gdidsStorejson = gdidsStorejson;
    }

    /**
     * The accessor names keep the field's lowercase p, as getpOrderjson and getpOrderlist, so
     * callers must use that exact spelling.
     */
    public String getpOrderjson() {
        return pOrderjson;
    }

    public void setpOrderjson(String pOrderjson) {
        this.pOrderjson = pOrderjson;
    }

    public String[] getpOrderlist() {
        return pOrderlist;
    }

    public void setpOrderlist(String[] pOrderlist) {
        this.pOrderlist = pOrderlist;
    }

    public String getRowsjson()
    {
        return rowsjson;
    }

    public void setRowsjson(String rowsjson)
    {
        this.rowsjson = rowsjson;
    }

    public String getRowslist()
    {
        return rowslist;
    }

    public void setRowslist(String rowslist)
    {
        this.rowslist = rowslist;
    }

    public String getThumbnailMap() {
        return thumbnailMap;
    }

    public void setThumbnailMap(String thumbnailMap) {
        this.thumbnailMap = thumbnailMap;
    }
}
