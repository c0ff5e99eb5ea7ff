/*
 * Hosts a two-tab pager of collected goods: a goods list at index 0 and a catalog page at index 1.
 * The callback passed in is handed to the list tab when the tabs are built, and page changes use
 * it to show edit controls only on the list tab. applyCatalog narrows the list tab to one catalog
 * or resets it, renames the first tab and switches back to it.
 */
package com.gd.mall.account.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.account.activity.CollectListActivity;
import com.gd.mall.account.adapter.TabPagerAdapter;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.CollectGoodsCatalog;
import com.gd.mall.view.TabStrip;

import java.util.ArrayList;

public class CollectGoodsFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.collect_sub_title_bar)
    TabStrip mSubTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    private String[] tabTitles = new String[]{"全部宝贝", "我的分类"};
    private TabPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;

    /**
     * Holds the value last passed to applyCatalog; nothing in this class reads it.
     */
    public int selectedIndex = 0;
    private CollectGoodsListFragment listFragment;
    /**
     * Must be set through setCallback before initViews runs, since setupTabs passes it to the list
     * tab and onPageSelected calls it directly.
     */
    public CollectListActivity.EditModeCallback callback;

    public void setCallback(CollectListActivity.EditModeCallback callback) {
        this.callback = callback;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupTabs();
    }

    // 设置选项卡
    private void setupTabs() {
        // 全部宝贝
        listFragment = new CollectGoodsListFragment();
        // Tab order matters: index 0 is the list that applyCatalog and onPageSelected refer to,
        // and index 1 is the catalog.
        fragments = new ArrayList<>();
        fragments.add(listFragment);
        listFragment.setCallback(this.callback);
        // 我的分类
        fragments.add(new CollectGoodsCatalogFragment());
        // The child fragment manager keeps the tab fragments owned by this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);

        pagerAdapter.setTitles(tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        mSubTitle.setViewPager(mViewPager);

        mViewPager.addOnPageChangeListener(this);
    }

    /**
     * 更新第一个选项卡的标题，并切换到第一个选项卡
     *
     * @param catalog      分类，为null时显示全部商品
     * @param selectedPage 记录到selectedIndex；catalog为null时作为数量显示在标题中
     */
    public void applyCatalog(CollectGoodsCatalog catalog, int selectedPage) {
        this.selectedIndex = selectedPage;
        if (catalog != null) {
            // Example: a catalog named Shoes with count 5 makes the first tab read "Shoes(5)" and
            // filters the list by its catId.
            listFragment.keyword = catalog.getCatId();
            tabTitles[0] = catalog.getName() + "(" + catalog.getCount() + ")";
            pagerAdapter.setTitles(tabTitles);
            //分页数据清空
            listFragment.page = 1;
            // Paging restarts at page 1 with 10 per page only for a catalog; the null branch keeps
            // the current paging.
            listFragment.pageSize = 10;
        } else {
            listFragment.keyword = null;
            // In this branch selectedPage is shown as the count, so passing 12 yields "全部商品(12)".
            tabTitles[0] = "全部商品" + "(" + selectedPage + ")";
            pagerAdapter.setTitles(tabTitles);
        }

        // The strip redraws its labels from the updated titles before the pager returns to the
        // list tab.
        mSubTitle.updateTabs();
        mViewPager.setCurrentItem(0);
    }

    public void refresh() {
        listFragment.toggleEditMode();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_goods_layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Edit controls are visible only on the list tab; any other position hides them.
        if (position == 0) {
            callback.onEditVisibilityChanged(true);
        } else {
            callback.onEditVisibilityChanged(false);//隐藏
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public int getCurrentPage() {
        // Returns 0 when the pager is not bound or the fragment is detached, so callers always get
        // a valid index.
        return (mViewPager == null || !isAdded()) ? 0 : mViewPager.getCurrentItem();
    }
}
