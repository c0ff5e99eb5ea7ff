/*
 * Binds the seven countdown, list and link views of HomeFlashSaleFragment from its inflated layout
 * and nulls them all on unbind.
 */
package com.gd.mall.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gd.mall.R;

public class HomeFlashSaleFragment_ViewBinding<T extends HomeFlashSaleFragment> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFlashSaleFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type throws here, so the
        // layout has to contain all seven ids.
        target.tvHour = Utils.findRequiredViewAsType(source, R.id.time_hour, "field 'tvHour'", TextView.class);
        target.tvMinute = Utils.findRequiredViewAsType(source, R.id.time_minute, "field 'tvMinute'", TextView.class);
        target.tvSecond = Utils.findRequiredViewAsType(source, R.id.time_second, "field 'tvSecond'", TextView.class);
        target.flashSaleList = Utils.findRequiredViewAsType(source, R.id.flash_sale_list, "field 'flashSaleList'", LinearLayout.class);
        target.flashSaleTitleLayout = Utils.findRequiredViewAsType(source, R.id.flash_sale_title, "field 'flashSaleTitleLayout'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvMoreFlashSale = Utils.findRequiredViewAsType(source, R.id.tv_more_flash_sale, "field 'tvMoreFlashSale'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because target is cleared at the end of the first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields lets HomeFlashSaleFragment's null checks on tvHour and flashSaleList
        // skip work once the view is gone.
        target.tvHour = null;
        target.tvMinute = null;
        target.tvSecond = null;
        target.flashSaleList = null;
        target.flashSaleTitleLayout = null;
        target.llContent = null;
        target.tvMoreFlashSale = null;
        this.target = null;
    }
}
