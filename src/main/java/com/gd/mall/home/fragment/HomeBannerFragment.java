/*
 * A banner carousel built from a LoopViewPager and a circle indicator, with its height derived
 * from the screen width. initViews sets up an empty adapter with looping off. setSlides later
 * supplies the slides, reattaches the adapter and indicator, and turns looping on. Page changes go
 * to the optional BannerPageListener only when the page index is within the slides. Looping stops
 * in onDestroyView or through stopLooping.
 */
package com.gd.mall.home.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.bean.SlideProduct;
import com.gd.mall.home.adapter.BannerPagerAdapter;
import com.gd.mall.utils.CommonUtils;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;

import java.util.ArrayList;

/**
 * 轮播图布局
 *
 */
public class HomeBannerFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    public LoopViewPager mViewPager;
    @BindView(R.id.indicator)
    public CircleIndicator mIndicator;

    private BannerPagerAdapter adapter;
    private ArrayList<SlideProduct> slides;
    private BannerPageListener listener;

    @Override
    public int getLayoutId() {
        return  R.layout.home_banner_layout;
    }
    public void setListener(BannerPageListener listener){
        this.listener = listener;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mViewPager.
                getLayoutParams();
        // The height is width × 32 / 75 in integer math: a 1080 px wide screen gives 34560 / 75 =
        // 460 px, with the fraction 460.8 dropped.
        params.height = CommonUtils.getScreenWidth(context) * 32/75;
        mViewPager.setLayoutParams(params);

        adapter = new BannerPagerAdapter(getContext(), mViewPager);
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
        // Looping stays off until setSlides supplies slides.
        mViewPager.setLooperPic(false);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // This guard covers three cases: slides are null before setSlides, the index may
                // exceed the slide count, and the listener is optional.
                if (slides != null && slides.size() > i && listener != null){
                    listener.onPageScrolled2(i, v, i1);
                }
            }

            @Override
            public void onPageSelected(int i) {
                if (slides != null && slides.size() > i && listener != null){
                    listener.onPageSelected2(slides.get(i));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    public void setSlides(ArrayList<SlideProduct> slides) {
        this.slides = slides;
        // The adapter is created in initViews, so calling this before the view is set up throws
        // NullPointerException.
        adapter.setProducts(this.slides);
        // Setting the adapter again and rebinding the indicator after new products are given makes
        // both pick up the new slide count.
        mViewPager.setAdapter(adapter);
        mIndicator.setViewPager(mViewPager);
        mViewPager.setLooperPic(true);

    }


    @Override
    public void onDestroyView() {
        // The loop is stopped before the view is torn down, so the pager does not keep advancing a
        // destroyed view.
        mViewPager.stopLoop();
        super.onDestroyView();
    }

    public void stopLooping(){
        mViewPager.stopLoop();
    }

    public interface BannerPageListener {
        void onPageScrolled2(int i, float v, int i1);
        void onPageSelected2(SlideProduct slideProduct);
    }
}
