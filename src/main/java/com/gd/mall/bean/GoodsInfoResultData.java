/*
 * Holds the detail of one goods item as a flat Serializable bean: prices, identifiers, store data,
 * image strings, and nested lists of addresses, gallery entries, SKU data, tags and member
 * comments. Most fields are private with getter and setter pairs that store and return exactly the
 * value passed in, with no copying or validation. Seven fields (sourceFlag, isSelf,
 * selfShoppingPv, intros, goodsVideo, minBuyNum, couponAmountByChain) are public and are read and
 * written directly. GoodsInfoResult carries an instance of it as its data payload.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsInfoResultData implements Serializable
{
    /**
     * big, small and thumbnail are separate strings; nothing here derives one from another, so
     * each must be set on its own.
     */
    private String big;

    private int brandId;

    /**
     * buyNum, like the other int fields, reads 0 when never set, so 0 cannot be told apart from a
     * missing value.
     */
    private int buyNum;

    private int catId;

    /**
     * cost, mktprice, price, peerPrice and couponAmount are doubles, so decimal amounts are held
     * as binary approximations; round them before showing or comparing.
     */
    private double cost;

    /**
     * defAddr and the other list fields start null, and the setters keep the given list itself, so
     * callers must null-check before iterating, and later changes to the passed list show through
     * the getter.
     */
    private ArrayList<DefAddr> defAddr;

    /**
     * disabled is an int flag while marketEnable is a boolean; the values disabled may take are
     * not defined here.
     */
    private int disabled;

    private ArrayList<GoodsGalleryList> goodsGalleryList;

    private ArrayList<GoodsSkuList> goodsSkuList;

    private double goodsStoreDesccredit;

    private ArrayList<GoodsTagList> goodsTagList;

    /**
     * goods_id and goods_transfee_charge keep their underscores, and so do their accessors
     * getGoods_id and getGoods_transfee_charge.
     */
    private int goods_id;

    private int goods_transfee_charge;

    private boolean marketEnable;

    /**
     * memberCommentCount is set independently of memberCommentList; nothing here keeps it equal to
     * the list size.
     */
    private int memberCommentCount;

    private ArrayList<MemberCommentList> memberCommentList;

    private double mktprice;

    private String name;

    private double price;

    /**
     * pv is the only float field, so it carries less precision than the double amounts around it.
     */
    private float pv;

    private String small;

    private String sn;

    private String specs;

    /**
     * store, storeId and storeName are independent fields; setting one does not fill in the
     * others.
     */
    private String store;

    private int storeId;

    private String thumbnail;

    private int typeId;

    private String unit;

    private double weight;

    /**
     * 是否收藏
     */
    private Integer favoriteId;

    /**
     * 优惠券金额
     */
    private double couponAmount;

    private double peerPrice;

    /**
     * 商品分享链接
     */
    private String shareUrl;

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getPeerPrice() {
        return peerPrice;
    }

    public void setPeerPrice(double peerPrice) {
        this.peerPrice = peerPrice;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public RongYunData getRongcloud() {
        return rongcloud;
    }

    public void setRongcloud(RongYunData rongcloud) {
        this.rongcloud = rongcloud;
    }

    private RongYunData rongcloud;

    public int sourceFlag;

    /**
     * isSelf is an int, not a boolean; the values it may take are not defined here.
     */
    public int isSelf;
    public double selfShoppingPv;//自营商品总的购物积分

    public String intros; // 公告

    public String goodsVideo; //商品视频

    private String intro; // 简介

    /**
     * No code here compares minBuyNum with buyNum.
     */
    public int minBuyNum;   //购买产品最小购买量

    private String storeName;
    /**
     * storeTemlplateId and storeTemlplateName are stored separately; the setters do not check that
     * the name matches the id.
     */
    private int storeTemlplateId;
    private String storeTemlplateName;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public int getStoreTemlplateId() {
        return storeTemlplateId;
    }

    public void setStoreTemlplateId(int storeTemlplateId) {
        this.storeTemlplateId = storeTemlplateId;
    }

    public String getStoreTemlplateName() {
        return storeTemlplateName;
    }

    public void setStoreTemlplateName(String storeTemlplateName) {
        this.storeTemlplateName = storeTemlplateName;
    }

    /**
     * Public and separate from the private couponAmount; no code here links the two values.
     */
    public double couponAmountByChain;

    public String getBig()
    {
        return big;
    }

    public void setBig(String big)
    {
        this.big = big;
    }

    public int getBrandId()
    {
        return brandId;
    }

    public void setBrandId(int brandId)
    {
        this.brandId = brandId;
    }

    public int getBuyNum()
    {
        return buyNum;
    }

    public void setBuyNum(int buyNum)
    {
        this.buyNum = buyNum;
    }

    public int getCatId()
    {
        return catId;
    }

    public void setCatId(int catId)
    {
        this.catId = catId;
    }

    public double getCost()
    {
        return cost;
    }

    public void setCost(double cost)
    {
        this.cost = cost;
    }

    public ArrayList<DefAddr> getDefAddr()
    {
        return defAddr;
    }

    public void setDefAddr(ArrayList<DefAddr> defAddr)
    {
        this.defAddr = defAddr;
    }

    public int getDisabled()
    {
        return disabled;
    }

    public void setDisabled(int disabled)
    {
        this.disabled = disabled;
    }

    public int getGoods_id()
    {
        return goods_id;
    }

    public void setGoods_id(int goods_id)
    {
        this.goods_id = goods_id;
    }

    public int getGoods_transfee_charge()
    {
        return goods_transfee_charge;
    }

    public void setGoods_transfee_charge(int goods_transfee_charge)
    {
        this.goods_transfee_charge = goods_transfee_charge;
    }

    public ArrayList<GoodsGalleryList> getGoodsGalleryList()
    {
        return goodsGalleryList;
    }

    public void setGoodsGalleryList(ArrayList<GoodsGalleryList> goodsGalleryList)
    {
        this.goodsGalleryList = goodsGalleryList;
    }

    public ArrayList<GoodsSkuList> getGoodsSkuList()
    {
        return goodsSkuList;
    }

    public void setGoodsSkuList(ArrayList<GoodsSkuList> goodsSkuList)
    {
        this.goodsSkuList = goodsSkuList;
    }

    public double getGoodsStoreDesccredit()
    {
        return goodsStoreDesccredit;
    }

    public void setGoodsStoreDesccredit(double goodsStoreDesccredit)
    {
        this.goodsStoreDesccredit = goodsStoreDesccredit;
    }

    public ArrayList<GoodsTagList> getGoodsTagList()
    {
        return goodsTagList;
    }

    public void setGoodsTagList(ArrayList<GoodsTagList> goodsTagList)
    {
        this.goodsTagList = goodsTagList;
    }

    public String getIntro()
    {
        return intro;
    }

    public void setIntro(String intro)
    {
        this.intro = intro;
    }

    public boolean isMarketEnable() {
        return marketEnable;
    }

    public void setMarketEnable(boolean marketEnable) {
        this.marketEnable = marketEnable;
    }

    public int getMemberCommentCount()
    {
        return memberCommentCount;
    }

    public void setMemberCommentCount(int memberCommentCount)
    {
        this.memberCommentCount = memberCommentCount;
    }

    public ArrayList<MemberCommentList> getMemberCommentList()
    {
        return memberCommentList;
    }

    public void setMemberCommentList(ArrayList<MemberCommentList> memberCommentList)
    {
        this.memberCommentList = memberCommentList;
    }

    public double getMktprice()
    {
        return mktprice;
    }

    public void setMktprice(double mktprice)
    {
        this.mktprice = mktprice;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public double getPrice()
    {
        return price;
    }

    public void setPrice(double price)
    {
        this.price = price;
    }

    public float getPv()
    {
        return pv;
    }

    public void setPv(float pv)
    {
        this.pv = pv;
    }

    public String getSmall()
    {
        return small;
    }

    public void setSmall(String small)
    {
        this.small = small;
    }

    public String getSn()
    {
        return sn;
    }

    public void setSn(String sn)
    {
        this.sn = sn;
    }

    public String getSpecs()
    {
        return specs;
    }

    public void setSpecs(String specs)
    {
        this.specs = specs;
    }

    public String getStore()
    {
        return store;
    }

    public void setStore(String store)
    {
        this.store = store;
    }

    public int getStoreId()
    {
        return storeId;
    }

    public void setStoreId(int storeId)
    {
        this.storeId = storeId;
    }

    public String getThumbnail()
    {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    public int getTypeId()
    {
        return typeId;
    }

    public void setTypeId(int typeId)
    {
        this.typeId = typeId;
    }

    public String getUnit()
    {
        return unit;
    }

    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public double getWeight()
    {
        return weight;
    }

    public void setWeight(double weight)
    {
        this.weight = weight;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    private String goodsType;

    public Integer getFavoriteId() {
        return favoriteId;
    }

    /**
     * Accepts null, which leaves the field unset so that getFavoriteId returns null.
     */
    public void setFavoriteId(Integer favoriteId) {
        this.favoriteId = favoriteId;
    }
}
