/*
 * Binds SelfSupportActivity's tab strip, two pagers, page indicator and a see-more image to its
 * fields. Taps on the see-more image go to the activity's onClick. That image is the only view
 * with a listener and the only one remembered for unbind. unbind nulls the five fields, detaches
 * that listener, and throws if it is run twice.
 */
package com.gd.mall.selfSupport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.CircleIndicator;
import com.gd.mall.view.LoopViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class SelfSupportActivity_ViewBinding<T extends SelfSupportActivity> implements Unbinder {
    protected T target;
    private View viewSeeMore;

    @UiThread
    public SelfSupportActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'smartTabLayout'", SmartTabLayout.class);
        // This pager uses the id viewpager, while the LoopViewPager below uses banner_view_pager.
        // Swapping the ids would make a cast throw.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);

        // One lookup serves both the field and the click handler. castView then checks the view's
        // type and throws if it is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_see_more, "field 'mSeeMore' and method 'onClick'");
        target.mSeeMore = Utils.castView(view, R.id.iv_see_more, "field 'mSeeMore'", ImageView.class);
        viewSeeMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {

                        target.onClick(v);
                    }
                });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.banner_view_pager, "field 'mViewPager'", LoopViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws here instead of failing on viewSeeMore, which is already null by
        // then.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smartTabLayout = null;
        target.viewPager = null;
        target.mSeeMore = null;
        target.mViewPager = null;
        target.mIndicator = null;

        viewSeeMore.setOnClickListener(null);
        viewSeeMore = null;

        this.target = null;
    }
}
