/*
 * Groups the home page's content sections. Each section is a HomeADList of HomeADItem or
 * ActiveGoodsItem entries, apart from one SlideProductsList. Only selfStoreProductList,
 * slideProductsList and zyBigGiftsList are private with accessors; every other section is a public
 * field used directly. All sections start null, so a section missing from the data stays null and
 * must be checked before use.
 */
package com.gd.mall.bean;

import java.io.Serializable;

public class HomePageGoods implements Serializable {
	private static final long serialVersionUID = 3094741602832285068L;

	private HomeADList<HomeADItem> selfStoreProductList;
    private SlideProductsList slideProductsList;// 轮播图下面的一排图片
    /**
     * Public and without accessors, unlike the private sections around it.
     */
    public HomeADList<HomeADItem> zyzqProductList;
    private HomeADList<HomeADItem> zyBigGiftsList;
    public HomeADList<HomeADItem> zyjfgwzqProductList;
    public HomeADList<HomeADItem> fzyzqProductList;
    /** 日常必备 */
    public HomeADList<ActiveGoodsItem> newDailyProductList;
    public HomeADList<HomeADItem> gwqdkProductList;
    public HomeADList<HomeADItem> xfqfProductList;
    public HomeADList<HomeADItem> zlyzProductList;
    /**
     * Like newDailyProductList and limitPurchaseProductList, this section holds ActiveGoodsItem
     * entries rather than HomeADItem, so code that reads it must expect the other item type.
     */
    public HomeADList<ActiveGoodsItem> hotSellProductList;
    public HomeADList<HomeADItem> xrsdmfProductList;
    public HomeADList<HomeADItem> zyztcpfhProductList;
    /** 优选饮品 */
    public HomeADList<HomeADItem> zyypProductList;
    /** 限时折扣 */
    public HomeADList<ActiveGoodsItem> limitPurchaseProductList;
    public HomeADList<HomeADItem> jrhdzqProductList;
    public HomeADList<HomeADItem> basketBrandList; //篮子区域：优选品牌
    public HomeADList<HomeADItem> basketJrhdList;

    public HomeADList<HomeADItem> getSelfStoreProductList() {
        return selfStoreProductList;
    }

    public void setSelfStoreProductList(HomeADList<HomeADItem> selfStoreProductList) {
        this.selfStoreProductList = selfStoreProductList;
    }

    public SlideProductsList getSlideProductsList() {
        return slideProductsList;
    }

    public void setSlideProductsList(SlideProductsList slideProductsList) {
        this.slideProductsList = slideProductsList;
    }

    public HomeADList<HomeADItem> getZyBigGiftsList() {
        return zyBigGiftsList;
    }

    public void setZyBigGiftsList(HomeADList<HomeADItem> zyBigGiftsList) {
        this.zyBigGiftsList = zyBigGiftsList;
    }

}
