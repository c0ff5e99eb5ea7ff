/*
 * Product detail page that shows a tabbed pager holding a description page and a purchase-history
 * page, both created in initViews. It passes its visibility hint on to the description page, so
 * that page's video follows this fragment being shown or hidden.
 */
package com.gd.mall.productdetail;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;

public class DetailFragment extends BaseFragment {
    @BindView(R.id.product_icon) public ImageView mIcon;
    @BindView(R.id.product_info) public TextView mProductName;
    @BindView(R.id.price) public TextView mProductPrice;
    @BindView(R.id.tablayout) public TabLayout mTabLayout;
    @BindView(R.id.pager) public ViewPager mViewPager;

    private ProductPurchaseHistoryFragment purchaseHistoryFragment;
    private ProductDiscriptionFragment productDiscriptionFragment;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Built on the child fragment manager, so this fragment holds both pages.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        productDiscriptionFragment = new ProductDiscriptionFragment();
        purchaseHistoryFragment = new ProductPurchaseHistoryFragment();
        // Tab titles and page order follow the order of the addFragment calls, so the description
        // is the first tab.
        adapter.addFragment(productDiscriptionFragment, "商品介绍");
        adapter.addFragment(purchaseHistoryFragment, "购买记录");
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    // 控制视频播放，让其与当前fragment的显示状态保持一致
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The page is null before initViews and is not added until the pager attaches it. Only the
        // description page gets the hint; the purchase-history page does not.
        if (productDiscriptionFragment != null && productDiscriptionFragment.isAdded()) {
            productDiscriptionFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.detail_fragment;
    }
}
