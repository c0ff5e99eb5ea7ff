/*
 * Groups an index page, a banner and a list of goods entries into one category block;
 * SelfSupportResultBody holds a list of these blocks.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class SelfSupportCateraty  {

    private SelfSupportIndexPage indexPage;
    private SelfSupportCateratyBanner banner;
    /**
     * Uses the same item type as the goodsList in SelfSupportBannerListInfo.
     */
    private ArrayList<SelfSupportCategoryItemInfo> list;

    public void setIndexPage(SelfSupportIndexPage indexPage) {
        this.indexPage = indexPage;

    }

    public SelfSupportIndexPage getIndexPage() {
        return indexPage;
    }



    public void setBanner(SelfSupportCateratyBanner banner) {
        this.banner = banner;

    }

    public SelfSupportCateratyBanner getBanner() {
        return banner;
    }

    public void setList(ArrayList<SelfSupportCategoryItemInfo> list) {
        this.list = list;

    }

    public ArrayList<SelfSupportCategoryItemInfo> getList() {
        return list;
    }
}
