package com.gd.mall.selfSupport.view;

import android.content.Context;

import com.gd.mall.bean.SelfSupportBannerResultBody;
import com.gd.mall.view.LoopViewPager;

import java.util.List;

/**
 * Banners at the head of a self-support tab. It is SelfSupportBannerAdapter on the tab's looping
 * pager: the pager's height follows each loaded image and taps open the banner's link.
 */
public class TabBannerAdapter extends SelfSupportBannerAdapter {

    public TabBannerAdapter(Context context, LoopViewPager viewPager) {
        super(context, viewPager);
    }

    /**
     * Keeps the given list; the pager sees it after notifyDataSetChanged.
     */
    public void setData(List<SelfSupportBannerResultBody.Banner> list) {
        setBanners(list);
    }
}
