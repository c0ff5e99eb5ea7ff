/*
 * Shows a looping image pager with a circle indicator. initViews creates an empty banner adapter,
 * attaches it to the pager and then to the indicator, and passes false to setLooperPic. The pager
 * is released when the view is torn down.
 */
package com.gd.mall.selfSupport.view;

import android.os.Bundle;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;

public class BannerFragment extends BaseFragment {
    @BindView(R.id.indicator)
    public CircleIndicator mIndicator;
    @BindView(R.id.viewpager)
    public LoopViewPager mViewPager;
    private NewSelfSupportBannerAdapter adapter;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        adapter = new NewSelfSupportBannerAdapter(getContext());
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
        mViewPager.setLooperPic(false);
    }

    @Override
    public void onDestroyView() {
        // Release runs before the superclass teardown, while the bound pager field still refers to
        // the view.
        mViewPager.release();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_layout;
    }
}
