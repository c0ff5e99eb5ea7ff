/*
 * Binds the activity's annotated view fields and the back button's click handler, and clears them
 * again on unbind. The constructor looks up each required view in source by id, casts it to its
 * declared type and stores it in the target's field; the back view gets a debouncing listener that
 * forwards to target.onClick. unbind nulls those fields, detaches the listener and drops the
 * target, so a second unbind throws.
 */
package com.gd.mall.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.YCCommonViewPager;
import com.gd.mall.view.YCTabLayout;
import com.gd.mall.view.pulltorefresh.YCPullToRefreshNestedScrollLayout;

public class SelfSupportZoneGoodsActivity_ViewBinding<T extends SelfSupportZoneGoodsActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listener it was given.
     */
    private View backView;

    @UiThread
    public SelfSupportZoneGoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the view is missing or of
        // another type.
        target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.yc_base_ui_nested_scroll_id_content, "field 'mMainViewPager'", YCCommonViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.yc_tab, "field 'mTabLayout'", YCTabLayout.class);
        target.imgRule = Utils.findRequiredViewAsType(source, R.id.img_rule, "field 'imgRule'", ImageView.class);
        target.imgQzBg = Utils.findRequiredViewAsType(source, R.id.img_qz_bg, "field 'imgQzBg'", ImageView.class);
        target.pullToRefreshView = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh_view, "field 'pullToRefreshView'", YCPullToRefreshNestedScrollLayout.class);
        target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        backView = view;
        // The debouncing listener ignores further clicks in quick succession, so a double tap
        // calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is cleared at the end of the first unbind, so calling it again fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMainViewPager = null;
        target.mTabLayout = null;
        target.imgRule = null;
        target.imgQzBg = null;
        target.pullToRefreshView = null;
        target.tvAllType = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
