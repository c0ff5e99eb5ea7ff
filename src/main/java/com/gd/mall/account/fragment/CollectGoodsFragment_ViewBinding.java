/*
 * Binds a collection screen's tab strip and view pager into the fragment's mSubTitle and
 * mViewPager fields, and clears both on unbind.
 */
package com.gd.mall.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;
import com.gd.mall.view.TabStrip;

public class CollectGoodsFragment_ViewBinding<T extends CollectGoodsFragment> implements Unbinder {
    protected T target;

    @UiThread
    public CollectGoodsFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Both views are required: a missing id or a view of the wrong type throws here, before
        // the fragment uses either field.
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.collect_sub_title_bar, "field 'mSubTitle'", TabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSubTitle = null;
        target.mViewPager = null;

        this.target = null;
    }
}
